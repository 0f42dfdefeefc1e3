/*
 * Drives the ControlMobs plug-in through console lines given to org.bukkit.Server, then checks
 * what gets printed and what config.yml is left on disk. start writes the test's config.yml into a
 * JUnit temporary folder. It then builds a new Server over that folder and loads the plug-in from
 * target/classes, which enables it. run sends System.out to a buffer while Server.handle takes
 * each line, so each assertion sees only the output of its own lines. Mob ids count from 1 in each
 * Server, and the player is 0.
 */
package me.kevin.ControlMobs;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/*
 * Each job through the stand-in server, with the plug-in loaded from its built classes and plugin.yml.
 */
public class ControlMobsTest {
	/**
	 * A new empty folder for each test. Server places each plug-in's data folder under it, named
	 * after plugin.yml, and configFile assumes that name is ControlMobs.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;

	private Path configFile() {
		return plugins.getRoot().toPath().resolve("ControlMobs/config.yml");
	}

	// Writes config.yml as a user edits it; "" leaves every key at its default.
	private void config(String yaml) throws Exception {
		// The data folder does not exist before the first enable. createDirectories does no harm
		// when the folder already exists, as it does on a test's second start.
		Files.createDirectories(configFile().getParent());
		Files.writeString(configFile(), yaml);
	}

	/**
	 * The config must be written first, because load enables the plug-in at once, and the first
	 * test shows the file already read and rewritten by then.
	 */
	private void start(String yaml) throws Exception {
		config(yaml);
		server = new Server(plugins.getRoot());
		server.load(new File("target/classes"));
	}

	// What the server prints for these console lines.
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	public void enableWritesEveryDefaultAndKeepsTheUsersValue() throws Exception {
		start("Creeper:\n  CreateCrater: true\n");
		Map<String, Object> written = new Yaml().load(Files.readString(configFile()));
		// Keys the file already has stay first, like CreateCrater, and missing defaults follow
		// them, so this exact order is part of the check.
		assertEquals("{Creeper={CreateCrater=true, Damage=false, canSpawn=true}, AutoAttack={info=If true the monster won't"
				+ " attack if you dont attack them, Creeper=true, Zombie=false, Spider=false, Enderman=true, Skeleton=false},"
				+ " Enderman={info=If false the enderman can't place or destroy blocks, Place=false, Break=false, canSpawn=true},"
				+ " Skeleton={BurnSun=true, canSpawn=true}, Zombie={BurnSun=true, canSpawn=true}, Spider={canSpawn=true}}",
				written.toString());
	}

	@Test
	public void reloadReadsTheEditedConfigForAnOperatorOnly() throws Exception {
		start("");
		config("Creeper:\n  canSpawn: false\n");
		// Steve is no operator yet, so his reload leaves the old config in force and Creeper 1
		// still spawns.
		assertThat(run("/controlmobs reload", "spawn creeper"), containsString("Creeper 1 spawn: allowed"));
		assertThat(run("op", "/controlmobs reload", "spawn creeper"), containsString("Creeper 2 spawn: cancelled"));
		assertEquals("Steve: /controlmobs reload|kill\n", run("/controlmobs"));
	}

	@Test
	public void killRemovesTheHostileMobsOfThePlayersWorld() throws Exception {
		start("");
		// Without a slash, kill goes to the console sender, and the list that follows still shows
		// all three mobs.
		assertThat(run("spawn creeper", "spawn ghast", "spawn slime", "controlmobs kill", "list"),
				containsString("Player 0\nCreeper 1\nGhast 2\nSlime 3\n"));
		// The count of 3 takes in the Ghast and the Slime but not the player.
		assertThat(run("op", "/controlmobs kill"), containsString("Steve: You killed: 3 Mobs in the world you are in!\n"));
		assertEquals("Player 0\n", run("list"));
	}

	@Test
	public void endermanPicksUpAndPlacesOnlyWhenAllowed() throws Exception {
		start("Enderman:\n  Break: true\n");
		assertThat(run("spawn enderman", "pickup 1", "place 1"),
				containsString("Enderman 1 pickup: allowed\nEnderman 1 place: cancelled\n"));
		// A second start rewrites config.yml and builds a new Server, so the new enderman is again
		// number 1.
		start("Enderman:\n  Place: true\n");
		assertThat(run("spawn enderman", "pickup 1", "place 1"),
				containsString("Enderman 1 pickup: cancelled\nEnderman 1 place: allowed\n"));
	}

	@Test
	public void creeperMakesACraterOnlyWhenAllowed() throws Exception {
		start("");
		assertThat(run("spawn creeper", "spawn ghast", "explode 1", "explode 2"),
				containsString("Creeper 1 explode: cancelled, yield 0.0\nGhast 2 explode: allowed, yield 1.0\n"));
		start("Creeper:\n  CreateCrater: true\n");
		// When allowed, the creeper keeps the yield of 1/3f that Server gives it, printed as
		// 0.33333334.
		assertThat(run("spawn creeper", "explode 1"), containsString("Creeper 1 explode: allowed, yield 0.33333334\n"));
	}

	@Test
	public void sunBurnsOnlyTheMobsThatMay() throws Exception {
		start("Skeleton:\n  BurnSun: false\n");
		// Server sets 160 fire ticks before the burn event, so the skeleton's 0 shows they were
		// cleared. Its ENTITY_ATTACK hit is still allowed.
		assertThat(run("spawn skeleton", "spawn zombie", "burn 1", "burn 2", "hit 1"),
				containsString("Skeleton 1 burn: cancelled, fire ticks 0\nZombie 2 burn: allowed, fire ticks 160\n"
						+ "Skeleton 1 hit: allowed\n"));
		start("Zombie:\n  BurnSun: false\n");
		assertThat(run("spawn skeleton", "spawn zombie", "burn 1", "burn 2"),
				containsString("Skeleton 1 burn: allowed, fire ticks 160\nZombie 2 burn: cancelled, fire ticks 0\n"));
	}

	@Test
	public void autoAttackMobsTargetThePlayerOnlyOnceHit() throws Exception {
		String[] lines = { "spawn creeper", "spawn zombie", "spawn spider", "spawn enderman", "spawn skeleton", "target 1",
				"target 2", "target 3", "target 4", "target 5", "hit 1", "target 1" };
		start("");
		// After the allowed hit, which Server records as the creeper's last damage cause, the
		// creeper's second target is allowed.
		assertThat(run(lines), containsString("Creeper 1 target: cancelled\nZombie 2 target: allowed\n"
				+ "Spider 3 target: allowed\nEnderman 4 target: cancelled\nSkeleton 5 target: allowed\n"
				+ "Creeper 1 hit: allowed\nCreeper 1 target: allowed\n"));
		start("AutoAttack:\n  Creeper: false\n  Zombie: true\n  Spider: true\n  Enderman: false\n  Skeleton: true\n");
		assertThat(run(lines), containsString("Creeper 1 target: allowed\nZombie 2 target: cancelled\n"
				+ "Spider 3 target: cancelled\nEnderman 4 target: allowed\nSkeleton 5 target: cancelled\n"));
	}

	@Test
	public void canSpawnFalseCancelsThatMobsSpawn() throws Exception {
		start("Creeper:\n  canSpawn: false\nSpider:\n  canSpawn: false\nEnderman:\n  canSpawn: false\n");
		// Cancelled spawns still print and use up an id, because Server numbers a mob before its
		// spawn event fires, so the zombie is 4.
		assertEquals("Creeper 1 spawn: cancelled\nSpider 2 spawn: cancelled\nEnderman 3 spawn: cancelled\n"
				+ "Zombie 4 spawn: allowed\nSkeleton 5 spawn: allowed\nGhast 6 spawn: allowed\n",
				run("spawn creeper", "spawn spider", "spawn enderman", "spawn zombie", "spawn skeleton", "spawn ghast"));
	}
}
