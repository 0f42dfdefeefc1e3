// Stand-in for Bukkit's Monster.
package org.bukkit.entity;

public class Monster extends Entity {
}
