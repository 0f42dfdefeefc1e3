// Stand-in for Bukkit's Giant.
package org.bukkit.entity;

public class Giant extends Monster {
}
