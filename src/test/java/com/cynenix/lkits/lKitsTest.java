package com.cynenix.lkits;

import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives lKits as the server does: created, given a data folder, enabled, then /kit by online players. */
class lKitsTest {
	/**
	 * JUnit gives each test a new empty directory, so the onEnable in enable() finds no config.yml
	 * and copies the bundled one every time.
	 */
	@TempDir
	Path folder;
	/**
	 * JUnit builds a new test instance for each test method by default, so the plug-in and both
	 * players start new in every test.
	 */
	lKits plugin = new lKits();
	Player steve = new Player("Steve");
	Player alex = new Player("Alex");

	@BeforeEach
	void enable() {
		plugin.setDataFolder(folder);
		plugin.onEnable();
		steve.setOp(true);
		// The wheat is a marker: later checks that it is still in slot 20 show that a kit given to
		// someone else, or refused, left Steve's inventory alone.
		steve.getInventory().setItem(20, new ItemStack(Material.WHEAT));
		Bukkit.getOnlinePlayers().clear();
		Bukkit.getOnlinePlayers().addAll(List.of(steve, alex));
	}

	void kit(CommandSender sender, String... args) {
		// Every test, refusals and usage errors included, expects onCommand to return true.
		assertTrue(plugin.onCommand(sender, new Command("kit"), "kit", args));
	}

	void set(String key, Object value) throws IOException {
		Path config = folder.resolve("config.yml");
		// (?m) lets ^ and $ match at each line, so only the whole line that starts with the key is
		// replaced. For example, "MAP_SHARPNESS: 2" becomes "MAP_SHARPNESS: 5". A key that is not
		// in the file leaves it unchanged, and the key is read as a regex.
		Files.writeString(config, Files.readString(config).replaceAll("(?m)^" + key + ":.*$", key + ": " + value));
	}

	/** The material in each storage slot, null where it is empty. */
	static List<Material> slots(Player player) {
		Material[] types = new Material[36];
		for (int slot = 0; slot < 36; slot++) {
			ItemStack item = player.getInventory().getItem(slot);
			types[slot] = item == null ? null : item.getType();
		}
		// Arrays.asList keeps the nulls, so Collections.frequency(slots, null) can count empty
		// slots. Armour slots are not included.
		return Arrays.asList(types);
	}

	static long splashPotions(Player player) {
		PlayerInventory inventory = player.getInventory();
		// Counts storage items whose data value is exactly 16421. Armour is not scanned.
		return IntStream.range(0, 36).mapToObj(inventory::getItem)
				.filter(item -> item != null && item.getDurability() == 16421).count();
	}

	@Test
	void enablingWritesTheBundledConfigOnlyWhenNoneIsThere() throws Exception {
		Path config = folder.resolve("config.yml");
		// Compared byte for byte with the config.yml resource on the test classpath.
		assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config));
		Files.writeString(config, "MAP_SHARPNESS: 2\n");
		// The second enable finds the edited file and must leave it as it is.
		plugin.onEnable();
		assertEquals("MAP_SHARPNESS: 2\n", Files.readString(config));
	}

	@Test
	void diamondKit() {
		kit(steve, "DIAMOND");
		PlayerInventory inventory = steve.getInventory();
		assertEquals(Map.of(DAMAGE_ALL, 1, DURABILITY, 3), inventory.getItem(0).getEnchantments());
		assertEquals(16, inventory.getItem(1).getAmount());
		assertEquals(8259, inventory.getItem(6).getDurability());
		assertEquals(8226, inventory.getItem(35).getDurability());
		assertEquals(29, splashPotions(steve));
		assertEquals(Material.DIAMOND_HELMET, inventory.getHelmet().getType());
		assertEquals(Map.of(PROTECTION_ENVIRONMENTAL, 1, DURABILITY, 3, PROTECTION_FALL, 4), inventory.getBoots().getEnchantments());
		assertEquals(List.of("Received kit \u00a77diamond\u00a7f."), steve.getMessages());
	}

	@Test
	void bardKit() {
		kit(steve, "Bard");
		assertEquals(List.of(Material.BLAZE_POWDER, Material.SUGAR, Material.GHAST_TEAR), slots(steve).subList(2, 5));
		assertEquals(List.of(Material.IRON_INGOT, Material.SPIDER_EYE, Material.FEATHER, Material.POTION), slots(steve).subList(9, 13));
		assertEquals(26, splashPotions(steve));
		assertEquals(8259, steve.getInventory().getItem(17).getDurability());
		assertEquals(Material.GOLD_CHESTPLATE, steve.getInventory().getChestplate().getType());
		assertEquals(List.of("Received kit \u00a77bard\u00a7f."), steve.getMessages());
	}

	@Test
	void archerKit() {
		kit(steve, "archer");
		PlayerInventory inventory = steve.getInventory();
		assertEquals(Map.of(ARROW_DAMAGE, 4, DURABILITY, 3, ARROW_FIRE, 1, ARROW_INFINITE, 1), inventory.getItem(2).getEnchantments());
		assertEquals(List.of(Material.SUGAR, Material.FEATHER, Material.BAKED_POTATO, Material.ARROW), slots(steve).subList(6, 10));
		assertEquals(28, splashPotions(steve));
		assertEquals(Material.LEATHER_LEGGINGS, inventory.getLeggings().getType());
		assertEquals(List.of("Received kit \u00a77archer\u00a7f."), steve.getMessages());
	}

	@Test
	void minerKit() {
		kit(steve, "MiNeR");
		PlayerInventory inventory = steve.getInventory();
		assertEquals(Map.of(DURABILITY, 3, DIG_SPEED, 3, LOOT_BONUS_BLOCKS, 3), inventory.getItem(0).getEnchantments());
		// 34 empty slots out of 36 means exactly two storage slots end up filled.
		assertEquals(34, Collections.frequency(slots(steve), null));
		assertEquals(Material.IRON_BOOTS, inventory.getBoots().getType());
		assertEquals(List.of("Received kit \u00a77miner\u00a7f."), steve.getMessages());
	}

	@Test
	void kitForAnotherPlayer() {
		kit(steve, "miner", "alex");
		assertEquals(Material.DIAMOND_PICKAXE, alex.getInventory().getItem(0).getType());
		assertEquals(List.of("Received kit \u00a77miner\u00a7f."), alex.getMessages());
		assertEquals(List.of("Gave kit \u00a77miner\u00a7f to Alex."), steve.getMessages());
		assertEquals(Material.WHEAT, steve.getInventory().getItem(20).getType());

		// "STEVE" resolves through getPlayer's case-insensitive match. When the target is the
		// sender, only the "Received" line is added, not a "Gave" line, so the count is two.
		kit(steve, "bard", "STEVE");
		assertEquals(Material.BLAZE_POWDER, steve.getInventory().getItem(2).getType());
		assertEquals("Received kit \u00a77bard\u00a7f.", steve.getMessages().get(1));
		assertEquals(2, steve.getMessages().size());
	}

	@Test
	void refusals() {
		kit(alex, "diamond");
		kit(alex);
		// Both calls are refused the same way, so the permission check comes before the argument
		// check.
		assertEquals(List.of("\u00a7cNo Permission.", "\u00a7cNo Permission."), alex.getMessages());
		assertNull(alex.getInventory().getItem(0));

		String usage = "\u00a7cUsage: /kit <bard/archer/diamond/miner> <player>";
		kit(steve);
		kit(steve, "diamond", "Alex", "more");
		kit(steve, "&afoo");
		kit(steve, "diamond", "Bob");
		assertEquals(List.of(usage, usage, "\u00a7afoo \u00a7cis not a valid kit.", "\u00a7cPlayer is not online."), steve.getMessages());
		assertEquals(Material.WHEAT, steve.getInventory().getItem(20).getType());

		List<String> console = new ArrayList<>();
		// A method reference serves as a CommandSender that is not a Player. Such a sender gets no
		// message, and Alex receives nothing.
		kit(console::add, "diamond", "Alex");
		assertEquals(List.of(), console);
		assertNull(alex.getInventory().getItem(0));
	}

	@Test
	void anEditedLevelAppliesToTheNextKit() throws Exception {
		set("MAP_SHARPNESS", 5);
		kit(steve, "diamond");
		// The edit takes effect on the next command with no re-enable, because the config is
		// reread.
		assertEquals(5, steve.getInventory().getItem(0).getEnchantments().get(DAMAGE_ALL));
	}

	@Test
	void aBardItemSwitchedOffLeavesTheOthersInPlace() throws Exception {
		set("BARD_GHAST_TEAR", false);
		kit(steve, "bard");
		// With the ghast tear off, the potion moves up from slot 12 to slot 4 and the second row
		// shrinks to three items: the later items close the gap rather than leave a slot empty.
		assertEquals(List.of(Material.BLAZE_POWDER, Material.SUGAR, Material.POTION), slots(steve).subList(2, 5));
		assertEquals(List.of(Material.IRON_INGOT, Material.SPIDER_EYE, Material.FEATHER), slots(steve).subList(9, 12));
	}

	@Test
	void flameDisabledLeavesOnlyTheFlameOffTheArcherKit() throws Exception {
		set("FLAME_ENABLED", false);
		kit(steve, "archer");
		assertEquals(Map.of(ARROW_DAMAGE, 4, DURABILITY, 3, ARROW_INFINITE, 1), steve.getInventory().getItem(2).getEnchantments());
		assertEquals(List.of(Material.SUGAR, Material.FEATHER, Material.BAKED_POTATO, Material.ARROW), slots(steve).subList(6, 10));
		assertEquals(28, splashPotions(steve));
		assertEquals(Material.LEATHER_HELMET, steve.getInventory().getHelmet().getType());
	}

	@Test
	void aLevelOutsideTheRangeThrowsButFlameMayExceedIt() throws Exception {
		set("MAP_FLAME", 3);
		kit(steve, "archer");
		assertEquals(3, steve.getInventory().getItem(2).getEnchantments().get(ARROW_FIRE));
		set("MAP_PROTECTION", 5);
		assertThrows(IllegalArgumentException.class, () -> kit(steve, "miner"));
	}
}
