/*
 * Loads mob-behaviour switches from the plugin config into package-visible boolean fields,
 * registers one entity listener that reads those fields on each event, and handles the admin
 * command. The reload path reads the same keys into the same fields. Because the listener reads
 * the fields rather than copies of them, new values apply without registering it again. The
 * key-to-field mapping appears in both createorloadconfig and reload, so a new key must be added
 * to both.
 */
package me.kevin.ControlMobs;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Monster;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * Control the mobs on your server: targeting, burning in the sun, spawning,
 * creeper craters and enderman block pickup/placement.
 */
public class ControlMobs extends JavaPlugin {
	/**
	 * A false Place, Break, CreateCrater, BurnSun or canSpawn flag makes the listener cancel that
	 * action. A true AutoAttack flag makes it cancel targeting by a mob that has not yet been
	 * damaged.
	 */
	boolean enderPickup, enderPlace, enderTarget, enderCanSpawn;
	boolean creeperCrater, creeperTarget, creeperDamage, creeperCanSpawn;
	boolean skeletonTarget, skeletonBurnSun, skeletonCanSpawn;
	boolean zombieBurnSun, zombieCanSpawn, zombieTarget;
	boolean spiderCanSpawn, spiderTarget;
	
	/**
	 * Built during field initialisation with this plugin as its source of flags; the same instance
	 * is registered for all six event types.
	 */
	private ControlMobsEntityListener entityListener = new ControlMobsEntityListener(this);

	public void onEnable() {
		sendlogmsg("has been enabled!", "info");
		// Loads config first so the flags hold configured values before the listener is
		// registered; with every field at Java's default false, each canSpawn check would cancel.
		createorloadconfig();
		registerEvents();
	}

	public void onDisable() {
		sendlogmsg("has been disabled.", "info");
	}

	public void createorloadconfig() {
		// create config with default value
		sendlogmsg("Creating/loading config", "info");
		// addDefault only supplies fallbacks: getBoolean below returns them when the file lacks a
		// key.
		getConfig().addDefault("AutoAttack.info", "If true the monster won't attack if you dont attack them");
		getConfig().addDefault("AutoAttack.Creeper", true);
		getConfig().addDefault("AutoAttack.Zombie", false);
		getConfig().addDefault("AutoAttack.Spider", false);
		getConfig().addDefault("AutoAttack.Enderman", true);
		getConfig().addDefault("AutoAttack.Skeleton", false);
		getConfig().addDefault("Enderman.info", "If false the enderman can't place or destroy blocks");
		getConfig().addDefault("Enderman.Place", false);
		getConfig().addDefault("Enderman.Break", false);
		getConfig().addDefault("Enderman.canSpawn", true);
		getConfig().addDefault("Creeper.CreateCrater", false);
		getConfig().addDefault("Creeper.Damage", false);
		getConfig().addDefault("Creeper.canSpawn", true);
		getConfig().addDefault("Skeleton.BurnSun", true);
		getConfig().addDefault("Skeleton.canSpawn", true);
		getConfig().addDefault("Zombie.BurnSun", true);
		getConfig().addDefault("Zombie.canSpawn", true);
		getConfig().addDefault("Spider.canSpawn", true);
		// read config values
		creeperTarget = getConfig().getBoolean("AutoAttack.Creeper");
		zombieTarget = getConfig().getBoolean("AutoAttack.Zombie");
		spiderTarget = getConfig().getBoolean("AutoAttack.Spider");
		enderTarget = getConfig().getBoolean("AutoAttack.Enderman");
		skeletonTarget = getConfig().getBoolean("AutoAttack.Skeleton");
		enderPlace = getConfig().getBoolean("Enderman.Place");
		// Enderman.Break is stored in enderPickup, which gates block pickup events.
		enderPickup = getConfig().getBoolean("Enderman.Break");
		creeperCrater = getConfig().getBoolean("Creeper.CreateCrater");
		creeperDamage = getConfig().getBoolean("Creeper.Damage");
		skeletonBurnSun = getConfig().getBoolean("Skeleton.BurnSun");
		zombieBurnSun = getConfig().getBoolean("Zombie.BurnSun");
		creeperCanSpawn = getConfig().getBoolean("Creeper.canSpawn");
		skeletonCanSpawn = getConfig().getBoolean("Skeleton.canSpawn");
		zombieCanSpawn = getConfig().getBoolean("Zombie.canSpawn");
		spiderCanSpawn = getConfig().getBoolean("Spider.canSpawn");
		enderCanSpawn = getConfig().getBoolean("Enderman.canSpawn");

		// Reading before this step still gets the defaults through getBoolean; copying and saving
		// only writes the missing keys into the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void registerEvents() {
		// Register the listener for events
		PluginManager pm = getServer().getPluginManager();
		// All six registrations use the same listener at Normal priority.
		pm.registerEvent(Event.Type.ENDERMAN_PICKUP, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENDERMAN_PLACE, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_EXPLODE, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_TARGET, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, entityListener, Event.Priority.Normal, this); // to check for burn
		pm.registerEvent(Event.Type.CREATURE_SPAWN, entityListener, Event.Priority.Normal, this);
		
	}
/**
 * Send msg to console and log
 * @param msg Message to send either warning or info
 * @param lvl warning or info
 */
	public void sendlogmsg(String msg, String lvl) {
		// put msg into log as well as console
		Logger logger = Logger.getLogger("Minecraft");

		// Prefixes the plugin name and version, so "has been enabled!" is logged as "<name>
		// <version>: has been enabled!".
		PluginDescriptionFile pdFile = this.getDescription();
		String Text = pdFile.getName() + " " + pdFile.getVersion() + ": " + msg;
		// Any lvl other than warning or info, compared ignoring case, is not logged at all.
		if (lvl.equalsIgnoreCase("warning")) {
			logger.warning(Text);
		} else if (lvl.equalsIgnoreCase("info")) {
			logger.info(Text);
		}
	}
	/**
	 * Commands for admin only
	 * /ControlMobs reload - reload the config
	 * /ControlMobs kill - kill all mobs in the sender's world
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Non-admins, other command names, a missing argument, an unknown subcommand and kill sent
		// from the console all reach return false, which makes Bukkit show the command's usage
		// text.
		if (sender.hasPermission("MobControl.Admin") || sender.isOp()) {
			if (command.getName().equalsIgnoreCase("ControlMobs")) {
				if (args.length == 0) {
					return false;
				}
				if (args[0].equalsIgnoreCase("reload")) {
					this.reload();
					return true;
				}
				else if(args[0].equalsIgnoreCase("kill") && sender instanceof Player){
					sender.sendMessage("Killing all mobs!");
					Player p = (Player) sender;
					List<Entity> entities = p.getWorld().getEntities();
					int killed = 0;
					for (int i = 0; i < entities.size(); i++) {
						Entity entity = entities.get(i);
							// Matching entities are deleted with remove rather than damaged.
							// Example: a world holding two zombies, a creeper and a cow gives
							// killed = 3.
							if (entity instanceof Creeper || entity instanceof Monster || entity instanceof Skeleton || entity instanceof Spider
									|| entity instanceof Zombie || entity instanceof PigZombie || entity instanceof Ghast || 
									entity instanceof Giant || entity instanceof Slime) {
							entity.remove();
							killed++;
						}
					}
					sender.sendMessage("You killed: " + killed + " Mobs in the world you are in!");
					return true;
			}
		}}
		return false;
	}
	/**
	 * Reload plugin
	 */
	public void reload(){
		sendlogmsg("Plugin is reloading!", "warning");
		// reloadConfig replaces the in-memory config from disk, so the reads below must follow it
		// or the fields keep their old values.
		reloadConfig();
		// read config values
		creeperTarget = getConfig().getBoolean("AutoAttack.Creeper");
		zombieTarget = getConfig().getBoolean("AutoAttack.Zombie");
		spiderTarget = getConfig().getBoolean("AutoAttack.Spider");
		enderTarget = getConfig().getBoolean("AutoAttack.Enderman");
		skeletonTarget = getConfig().getBoolean("AutoAttack.Skeleton");
		enderPlace = getConfig().getBoolean("Enderman.Place");
		enderPickup = getConfig().getBoolean("Enderman.Break");
		creeperCrater = getConfig().getBoolean("Creeper.CreateCrater");
		creeperDamage = getConfig().getBoolean("Creeper.Damage");
		skeletonBurnSun = getConfig().getBoolean("Skeleton.BurnSun");
		zombieBurnSun = getConfig().getBoolean("Zombie.BurnSun");
		creeperCanSpawn = getConfig().getBoolean("Creeper.canSpawn");
		skeletonCanSpawn = getConfig().getBoolean("Skeleton.canSpawn");
		zombieCanSpawn = getConfig().getBoolean("Zombie.canSpawn");
		spiderCanSpawn = getConfig().getBoolean("Spider.canSpawn");
		enderCanSpawn = getConfig().getBoolean("Enderman.canSpawn");
	}
}
