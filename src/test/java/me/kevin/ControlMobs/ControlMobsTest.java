package me.kevin.ControlMobs;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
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
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;

	// Writes config.yml as a user edits it; "" leaves every key at its default.
	private void config(String yaml) throws Exception {
		new File(plugins.getRoot(), "ControlMobs").mkdirs();
		Files.writeString(plugins.getRoot().toPath().resolve("ControlMobs/config.yml"), yaml);
	}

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
		Map<String, Object> written = new Yaml().load(Files.readString(plugins.getRoot().toPath().resolve("ControlMobs/config.yml")));
		assertEquals("{Creeper={CreateCrater=true, Damage=false, canSpawn=true}, AutoAttack={info=If true the monster won't"
				+ " attack if you dont attack them, Creeper=true, Zombie=false, Spider=false, Enderman=true, Skeleton=false},"
				+ " Enderman={info=If false the enderman can't place or destroy blocks, Place=false, Break=false, canSpawn=true},"
				+ " Skeleton={BurnSun=true, canSpawn=true}, Zombie={BurnSun=true, canSpawn=true}, Spider={canSpawn=true}}",
				written.toString());
	}
}
