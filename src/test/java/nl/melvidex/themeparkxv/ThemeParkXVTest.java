/*
 * Runs the plug-in from target/classes inside a Console built on a temporary folder, and checks
 * both what it prints and what it writes to plugins/ThemeParkXV/config.yml. Each test calls start,
 * which replaces any earlier Console, and then feeds it text lines through run, which returns only
 * what those lines printed. Some tests edit config.yml between starts to check that the plug-in
 * keeps stored values rather than rewriting its defaults. One output buffer serves every Console
 * in a test, and it is reset before each batch of lines.
 */
package nl.melvidex.themeparkxv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nl.melvidex.themeparkxv.main.Main;
import standin.Console;

/** Runs the plug-in from target/classes on the stand-in server, as the README's start command does. */
class ThemeParkXVTest {
	/**
	 * The default config prefix &7[&cThemePark&7] as it is printed: each & becomes § and one space
	 * follows, as the reload test shows with &6[Park] printed as "§6[Park] ".
	 */
	private static final String PREFIX = "§7[§cThemePark§7] ";
	private static final String NO_PERMISSION = PREFIX + "§cJe hebt hier geen permission voor!\n";
	/**
	 * The leading "[Alice] " is added by Player.sendMessage, so this is the line a player
	 * receives, not the raw message.
	 */
	private static final String SETPREFIX_WRONG = "[Alice] " + PREFIX + "§cGebruik /setprefix [speler] [prefix].\n";

	/**
	 * JUnit gives each test a fresh folder, so every test's first start finds no config.yml.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Console console;
	/**
	 * Read only when start builds a Console, so it must be changed before start is called.
	 */
	private boolean withEconomy = true;

	/** Starts the server and runs console lines; gives what the start printed. */
	private String start(String... lines) throws Exception {
		// A second start in the same test reuses the folder, so the new Console reads the
		// config.yml the old one wrote.
		if (console != null) {
			console.stop();
		}
		output.reset();
		// The stream flushes on each line and uses UTF-8, so the § codes arrive intact and can be
		// read at once.
		console = new Console(folder, new PrintStream(output, true, StandardCharsets.UTF_8), withEconomy, new File("target/classes"));
		// Taken before run resets the buffer, so the result holds only the start-up output, such
		// as the Vault hook line.
		String started = output.toString(StandardCharsets.UTF_8);
		run(lines);
		return started;
	}

	/** Runs console lines and gives what they printed. */
	private String run(String... lines) {
		output.reset();
		for (String line : lines) {
			console.line(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	private Path config() {
		// The plug-in's data folder is plugins/<name> under the server folder, as
		// PluginManager.addPlugin sets it.
		return folder.toPath().resolve("plugins/ThemeParkXV/config.yml");
	}

	private void editConfig(String from, String to) throws IOException {
		String text = Files.readString(config());
		// Fails when the text is not in the file, because replace would otherwise leave the file
		// unchanged and the test would go on without the edit; the file is shown in the failure
		// message.
		assertTrue(text.contains(from), text);
		Files.writeString(config(), text.replace(from, to));
	}

	@Test
	void startUpWritesDefaultsKeepsEditsAndHooksVault() throws Exception {
		assertEquals("[INFO] Vault has been found and hooked into successfully\n", start());
		String text = Files.readString(config());
		assertTrue(text.contains("ChatFormat: '&7[&8<Level>&7] &3[&9<Baan>&3] <Spelerkleur><Speler>&f: <Chatkleur><Bericht>'"), text);
		assertTrue(text.contains("'10': '&7€<Money>'"), text);
		assertTrue(text.contains("Reload: '&cPlugin is succesvol gereload.'"), text);
		editConfig("Prefix: '&7[&cThemePark&7]'", "Prefix: '&6[Park]'");
		start();
		// Rereading after a restart shows both the kept edit and the default key StandaardBaan
		// still present.
		text = Files.readString(config());
		assertTrue(text.contains("Prefix: '&6[Park]'") && text.contains("StandaardBaan: Zwerver"), text);
	}

	@Test
	void joinGivesNewPlayersDataAndKeepsStoredData() throws Exception {
		start("join Alice");
		String text = Files.readString(config());
		// The block is matched together with its indentation, so the order and nesting of the keys
		// the plug-in writes matter.
		assertTrue(text.contains("Spelernaam: Alice\n    Baan: Zwerver\n    Level: '1'\n    Chatkleur: '&7'\n    Spelerkleur: '&7'\n    Money: '0'"), text);
		editConfig("Baan: Zwerver", "Baan: Kok");
		start();
		// The stored Baan Kok survives the restart and the next join, rather than being reset to
		// the default Zwerver.
		assertTrue(run("join Alice", "chat Alice hi").contains("§9Kok"));
	}

	@Test
	void sidebarIsFilledEverySecondWithMoneySyncedAfterDrawing() throws Exception {
		start("join Alice", "money Alice 12.5");
		// The first draw still shows €0 although 12.5 was set; the draw after tick 20 below shows
		// §7€12.5, so a new balance appears one redraw later.
		assertTrue(run("tick 1", "board Alice").contains("§7€0 10\n"));
		assertEquals("§7[§cThemePark§7]\n§7§7-------------- 15\n§fSpeler: 14\n§7Alice 13\n§f 12\n§fBanksaldo: 11\n§7€12.5 10\n§e 9\n"
				+ "§fBaan: 8\n§7Zwerver 7\n§8 6\n§fLevel: 5\n§71 4\n§7-------------- 3\n", run("tick 20", "board Alice"));
		// Quitting leaves no task running.
		assertEquals("0 tasks\n", run("quit Alice", "tasks"));
		// Join, quit and join again leave exactly one task, so rejoining does not stack board
		// updates.
		assertEquals("1 tasks\n", run("join Alice", "quit Alice", "join Alice", "tasks"));
	}

	@Test
	void moneyKeepsItsValueWithoutAnEconomy() throws Exception {
		withEconomy = false;
		Main.economy = null; // the plug-in's class, and so this field, is shared by every start in this JVM
		start("join Alice");
		// Even after 41 ticks without an economy, the board is drawn with its usual prefix and the
		// balance line stays €0.
		String printed = run("tick 41", "board Alice");
		assertTrue(printed.startsWith("§7[§cThemePark§7]\n") && printed.contains("§7€0 10\n"), printed);
	}

	@Test
	void chatUsesTheFormatAndKeepsPercentSigns() throws Exception {
		start("join Alice");
		// A raw % in the message would be read as a format specifier when the chat format is
		// filled; the expected line shows 100% printed as it was typed.
		assertEquals("§7[§81§7] §3[§9Zwerver§3] §7Alice§f: §7hello 100%\n", run("chat Alice hello 100%"));
	}

	@Test
	void antiBuildChecksEachPermission() throws Exception {
		start("join Alice");
		assertEquals("[Alice] " + NO_PERMISSION + "cancelled\n", run("place Alice 1 64 1"));
		// placeblocks allows placing only; breaking below is still cancelled until breakblocks is
		// given too.
		assertEquals("allowed\n", run("perm Alice themeparkxv.placeblocks", "place Alice 1 64 1"));
		assertEquals("[Alice] " + NO_PERMISSION + "cancelled\n", run("break Alice 1 64 1"));
		assertEquals("allowed\n", run("perm Alice themeparkxv.breakblocks", "break Alice 1 64 1"));
	}

	@Test
	void antiBuildOptions() throws Exception {
		// config.yml exists only after a first start, so the edit has to come after it.
		start();
		editConfig("EnableAntiBuildMessage: 'true'", "EnableAntiBuildMessage: 'false'");
		start("join Alice");
		assertEquals("cancelled\ncancelled\n", run("place Alice 1 64 1", "break Alice 1 64 1"));
		// Changing only the case to 'True' turns anti-build off, so the plug-in matches the exact
		// text true.
		editConfig("EnableAntiBuild: 'true'", "EnableAntiBuild: 'True'");
		start("join Alice");
		assertEquals("allowed\nallowed\n", run("place Alice 1 64 1", "break Alice 1 64 1"));
	}

	@Test
	void setprefixChangesTheBaanWithoutUsage() throws Exception {
		start("join Alice", "join Bob", "perm Alice themepark.setprefix");
		// The node is themepark.setprefix, not the themeparkxv prefix that the anti-build nodes
		// use.
		assertEquals("[Alice] " + PREFIX + "§cJe hebt succesvol de baan van Bob verzet naar Kok!\n", run("cmd Alice setprefix Bob Kok"));
		assertTrue(run("chat Bob hi").contains("§9Kok§3]"));
		assertTrue(run("tick 1", "board Bob").contains("§7Kok 7\n"));
		start();
		assertTrue(run("join Bob", "chat Bob hi").contains("§9Kok§3]"));
	}

	@Test
	void setprefixRefusals() throws Exception {
		start("join Alice", "join Bob", "perm Alice themepark.setprefix");
		// Zero, one and three arguments all get the plug-in's own usage message.
		assertEquals(SETPREFIX_WRONG.repeat(3), run("cmd Alice setprefix", "cmd Alice setprefix Bob", "cmd Alice setprefix Bob Kok Chef"));
		assertEquals("[Alice] " + PREFIX + "§cDeze speler is niet gevonden.\n", run("cmd Alice setprefix Nobody Kok"));
		assertEquals("[Bob] " + NO_PERMISSION, run("cmd Bob setprefix Alice Kok"));
	}

	@Test
	void themeparkxvReloadsTheFileAndShowsInfo() throws Exception {
		start("join Alice");
		assertEquals("[Alice] " + NO_PERMISSION, run("cmd Alice xv reload"));
		editConfig("Prefix: '&7[&cThemePark&7]'", "Prefix: '&6[Park]'");
		// The reload reads the edited file, so the next message, in the line below, already uses
		// the new prefix.
		assertEquals("[console] " + PREFIX + "§cPlugin is succesvol gereload.\n", run("cmd console themeparkxv reload"));
		assertEquals("[console] §6[Park] §cGebruik /setprefix [speler] [prefix].\n", run("cmd console setprefix"));
		assertEquals("[console] §bDeze plugin is gemaakt door §9§lSampleAuthor §ben NIEMAND anders.\n", run("cmd console tpxv"));
	}

	@Test
	void plotinfoListsEachRegionsOwnNames() throws Exception {
		// Alice stands at 5 64 5, which is inside both plot1 (0..10) and park (-50..50).
		start("join Alice", "join Bob", "region plot1 0 60 0 10 70 10", "owner plot1 Alice", "member plot1 Bob",
				"region park -50 0 -50 50 100 50", "owner park Bob", "move Alice 5 64 5");
		// One owner and co-owner pair for each region, in the order the regions were made; park
		// has no member, so it gets the no-co-owner line with its leading §c.
		assertEquals("[Alice] §3De owner van dit plot is:§b Alice§3.\n[Alice] §3De mede-eigenaar van dit plot is:§b Bob§3.\n"
				+ "[Alice] §3De owner van dit plot is:§b Bob§3.\n[Alice] §c§3Er is op dit moment geen mede-eigenaar van dit plot§3.\n",
				run("cmd Alice plotinfo"));
		// At 100 64 100 she is outside both regions.
		assertEquals("[Alice] §cJe bevind je momenteel niet op een plot!\n", run("move Alice 100 64 100", "cmd Alice plotinfo"));
	}
}
