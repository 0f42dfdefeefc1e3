// Stand-in for Bukkit's Player: its messages are printed with its name in front.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// A permission that no plug-in declares is held only by an operator, as in Bukkit.
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
