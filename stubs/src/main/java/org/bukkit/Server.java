// Stand-in for Bukkit's Server and the Minecraft server: a console that loads plug-in jars and fires
// their events in one world, which holds the player Steve and the mobs spawned from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private static final List<Class<? extends Entity>> MOBS = List.of(Creeper.class, Zombie.class, PigZombie.class,
			Skeleton.class, Spider.class, Enderman.class, Giant.class, Ghast.class, Slime.class);
	// A mob in the sun burns for 8 seconds.
	private static final int SUN_FIRE_TICKS = 160;

	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final World world = new World();
	private final Player player = new Player("Steve");
	private final File pluginFolder;
	private int nextId = 1;

	// The console is an operator.
	private final CommandSender console = new CommandSender() {
		public boolean hasPermission(String permission) {
			return true;
		}

		public boolean isOp() {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println(message);
		}
	};

	// Each plug-in gets the data folder pluginFolder/<name>.
	public Server(File pluginFolder) {
		this.pluginFolder = pluginFolder;
		player.init(world, 0);
		world.add(player);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server(new File("plugins"));
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.handle(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Loads a plug-in jar, or a folder of its classes, by its plugin.yml and main class, and enables it.
	public JavaPlugin load(File jar) throws Exception {
		// A jar or folder without plugin.yml fails here with a NullPointerException, where Bukkit
		// throws InvalidDescriptionException. This method also loads and enables in one call,
		// while Bukkit does these as separate steps.
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description, new File(pluginFolder, description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	// One console line.
	public void handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (line.startsWith("/")) {
			command(player, line.substring(1));
		} else if (words[0].equals("spawn") && words.length > 1) {
			fire("spawn", mob(words[1]));
		} else if (words[0].equals("list")) {
			world.getEntities().forEach(System.out::println);
		} else if (words[0].matches("op|deop")) {
			player.setOp(words[0].equals("op"));
			System.out.println(player.getName() + (player.isOp() ? " is an operator" : " is no operator"));
		} else if (words[0].matches("hit|burn|target|explode|pickup|place") && words.length > 1) {
			Entity entity = entity(words[1]);
			if (words[0].matches("pickup|place") && !(entity instanceof Enderman)) {
				throw new IllegalArgumentException(entity + " is no enderman");
			}
			fire(words[0], entity);
		} else {
			command(console, line);
		}
	}

	private Entity mob(String type) throws ReflectiveOperationException {
		for (Class<? extends Entity> mob : MOBS) {
			if (mob.getSimpleName().equalsIgnoreCase(type)) {
				Entity entity = mob.getDeclaredConstructor().newInstance();
				entity.init(world, nextId++);
				return entity;
			}
		}
		throw new IllegalArgumentException("No mob " + type);
	}

	private Entity entity(String number) {
		int id = Integer.parseInt(number);
		for (Entity entity : world.getEntities()) {
			if (entity.getEntityId() == id) {
				return entity;
			}
		}
		throw new IllegalArgumentException("No entity " + number);
	}

	private void fire(String action, Entity entity) throws ReflectiveOperationException {
		EntityEvent event;
		switch (action) {
		case "spawn":
			event = new CreatureSpawnEvent(entity);
			break;
		case "hit":
			event = new EntityDamageEvent(entity, DamageCause.ENTITY_ATTACK);
			break;
		case "burn":
			entity.setFireTicks(SUN_FIRE_TICKS);
			event = new EntityDamageEvent(entity, DamageCause.FIRE_TICK);
			break;
		case "target":
			event = new EntityTargetEvent(entity);
			break;
		case "explode":
			// A share of 1/power of the blocks drops; a creeper's power is 3.
			event = new EntityExplodeEvent(entity, entity instanceof Creeper ? 1 / 3f : 1);
			break;
		case "pickup":
			event = new EndermanPickupEvent(entity);
			break;
		default:
			event = new EndermanPlaceEvent(entity);
		}
		pluginManager.callEvent(event);
		if (!event.isCancelled() && action.equals("spawn")) {
			world.add(entity);
		}
		if (!event.isCancelled() && action.equals("hit")) {
			entity.setLastDamageCause((EntityDamageEvent) event);
		}
		String result = entity + " " + action + ": " + (event.isCancelled() ? "cancelled" : "allowed");
		if (action.equals("burn")) {
			result += ", fire ticks " + entity.getFireTicks();
		}
		if (event instanceof EntityExplodeEvent) {
			result += ", yield " + ((EntityExplodeEvent) event).getYield();
		}
		System.out.println(result);
	}

	// A command is found by its name in a plug-in's plugin.yml; when onCommand returns false its usage is shown.
	private void command(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (JavaPlugin plugin : plugins) {
			for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
				// Only command names are matched here, while Bukkit also accepts the aliases a
				// plugin.yml lists.
				if (command.getKey().equalsIgnoreCase(words[0])) {
					String[] args = Arrays.copyOfRange(words, 1, words.length);
					if (!plugin.onCommand(sender, new Command(command.getKey()), words[0], args)) {
						sender.sendMessage(String.valueOf(command.getValue().get("usage")).replace("<command>", words[0]));
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}
}
