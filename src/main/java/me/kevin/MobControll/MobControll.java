package me.kevin.MobControll;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MobControll extends JavaPlugin{
	boolean enderPickup;
	boolean enderPlace;
	boolean creeperCrater;
	boolean creeperTarget;
	boolean creeperDamage;
	boolean zombieTarget;
	boolean spiderTarget;
	boolean skeletonTarget;
	boolean enderTarget;
	/**
	 * Created at field initialisation, before onEnable, so it holds this plugin instance for
	 * reading the flags.
	 */
	private MobControllEntityListener entityListener = new MobControllEntityListener(this);  // Attach listener to plugin

	// These are plugin methods that define what happens when
	// the plugin is enabled and disabled.
	public void onEnable() {
		sendlogmsg("has been enabled!","info");
		// Config must be loaded before events are registered so the listener never sees the flags
		// in their uninitialised false state.
		this.createorloadconfig();
		this.registerEvents();
	}
	public void onDisable() {
		sendlogmsg("has been disabled.","info");
	}
	public void createorloadconfig() {
		sendlogmsg("Creating/loading config","info");
		this.getConfig().addDefault("AutoAttack.info", "If true the monster wount attack if you dont attack them");
		this.getConfig().addDefault("AutoAttack.Creeper", true);
		this.getConfig().addDefault("AutoAttack.Zombie", false);
		this.getConfig().addDefault("AutoAttack.Spider", false);
		this.getConfig().addDefault("AutoAttack.Enderman", true);
		this.getConfig().addDefault("AutoAttack.Skeleton", false);
		this.getConfig().addDefault("Enderman.info", "If false the enderman can't place or destroy blocks");
		this.getConfig().addDefault("Enderman.Place", false);
		this.getConfig().addDefault("Enderman.Break", false);
		this.getConfig().addDefault("Creeper.CreateCrater", false);
		this.getConfig().addDefault("Creeper.Damage", false);
		creeperTarget = this.getConfig().getBoolean("AutoAttack.Creeper");
		zombieTarget = this.getConfig().getBoolean("AutoAttack.Zombie");
		spiderTarget = this.getConfig().getBoolean("AutoAttack.Spider");
		enderTarget = this.getConfig().getBoolean("AutoAttack.Enderman");
		skeletonTarget = this.getConfig().getBoolean("AutoAttack.Skeleton");
		enderPlace = this.getConfig().getBoolean("Enderman.Place");
		// The flag for pickup reads the "Break" key.
		enderPickup = this.getConfig().getBoolean("Enderman.Break");
		creeperCrater = this.getConfig().getBoolean("Creeper.CreateCrater");
		creeperDamage = this.getConfig().getBoolean("Creeper.Damage");
		// Defaults are copied into the saved file only here, after the flags were read; the
		// earlier getBoolean calls still return the defaults through the config's default section
		// when a key is absent.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	public void registerEvents() {
		PluginManager pm = this.getServer().getPluginManager();
		// Register our events
		pm.registerEvent(Event.Type.ENDERMAN_PICKUP, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENDERMAN_PLACE, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_EXPLODE, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_TARGET, entityListener, Event.Priority.Normal, this);
	}
	/**
	 * Sends a warning or info message using the Logger. 
	 * This will be prepended with the PluginName and version number from the plugin.yml.
	 *
	 * @param msg Text that will be written to the log.
	 * @param lvl Level of the message, can be 'warning' or 'info'.
	 */
	public void sendlogmsg(String msg,String lvl){
		Logger logger = Logger.getLogger("Minecraft");
		PluginDescriptionFile pdFile = this.getDescription();
		String Text=pdFile.getName()+" "+pdFile.getVersion()+": "+msg;

		// Any level other than "warning" or "info", compared case-insensitively, logs nothing.
		if(lvl.equalsIgnoreCase("warning")){
			logger.warning(Text);
		}else if(lvl.equalsIgnoreCase("info")){
			logger.info(Text);
		}
	}
	/**
	 * The command manager for the plugin
	 * 
	 * @param sender The command sender (player or console)
	 * @param command The command that is being executed
	 * @param label The command label 
	 * @param args The command parameters (args[0] is the first parameter).
	 * 
	 * @return true after a reload, else false
	 */
	public boolean onCommand(CommandSender sender, Command command,String label, String[] args) {
		// Both the permission node and operator status grant access; without either the command is
		// silently ignored.
		if (sender.hasPermission("MobControl.Admin") || sender.isOp()) {
			if (command.getName().equalsIgnoreCase("Mobcontrol")) {
				// The length check keeps a bare command from throwing
				// ArrayIndexOutOfBoundsException.
				if(args.length > 0 && args[0].equalsIgnoreCase("reload")){
					this.reload();
					return true;
				}
			}
		}
		// Returning false makes Bukkit print the command's usage message.
		return false;
	}
	/**
	 * Re-reads the same nine keys as createorloadconfig; a key added there must also be added here
	 * or reload leaves it at its old value.
	 */
	public void reload(){
		this.sendlogmsg("Plugin is reloading!", "warning");
		// Replaces the in-memory config with the file on disk, so unsaved changes to getConfig()
		// are lost.
		this.reloadConfig();

		this.creeperTarget = this.getConfig().getBoolean("AutoAttack.Creeper");
		   this.zombieTarget = this.getConfig().getBoolean("AutoAttack.Zombie");
		   this.spiderTarget = this.getConfig().getBoolean("AutoAttack.Spider");
		   this.enderTarget = this.getConfig().getBoolean("AutoAttack.Enderman");
		   this.skeletonTarget = this.getConfig().getBoolean("AutoAttack.Skeleton");
		   this.enderPlace = this.getConfig().getBoolean("Enderman.Place");
		   this.enderPickup = this.getConfig().getBoolean("Enderman.Break");
		   this.creeperCrater = this.getConfig().getBoolean("Creeper.CreateCrater");
		   this.creeperDamage = this.getConfig().getBoolean("Creeper.Damage");
	}
}
