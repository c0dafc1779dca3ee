/*
 * Gives players preset inventories called kits, by command. onCommand checks that the sender is a
 * player with permission, takes the kit from the first argument and the receiver from the optional
 * second, then calls giveKit. giveKit wipes the receiver's inventory and fills hotbar, storage and
 * armor slots from a fixed layout. Enchantment levels and optional items come from the plugin
 * config, reached through the static plugin field that onEnable sets, so giveKit works only after
 * the plugin is enabled. The diamond, bard and archer kits end by filling leftover storage slots
 * with potions; the miner kit does not.
 */
package com.cynenix.lkits;

import com.cynenix.lkits.utils.InvalidUtil;
import com.cynenix.lkits.utils.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class lKits extends JavaPlugin implements Listener {
	/**
	 * Kit identifiers that giveKit compares against, ignoring case. onCommand matches the literal
	 * names itself and then passes these fields, so changing a value here alters what giveKit
	 * accepts but not what the command parses.
	 */
	public static String diamond = "diamond";
	public static String bard = "bard";
	public static String archer = "archer";
	public static String miner = "miner";

	public static int sharpness = 1;
	public static int protection = 1;
	public static int armorUnbreaking = 3;
	public static int swordUnbreaking = 3;
	public static int bowUnbreaking = 3;
	public static int toolEfficiency = 3;
	public static int toolFortune = 3;
	public static int toolUnbreaking = 3;
	public static int featherfalling = 4;
	public static int power = 4;
	public static int infinity = 1;
	public static boolean flameEnabled = true;
	public static int flame = 1;

	public static boolean blazePowder = true;
	public static boolean brownMushroom = false;
	public static boolean feathers = true;
	public static boolean ghastTear = true;
	public static boolean ironIngot = true;
	public static boolean spiderEyes = true;
	public static boolean sugar = true;
	public static boolean wheet = false;

	/**
	 * Set in onEnable and read by the static giveKit to reach the config; it is null before
	 * enable, and giveKit would then fail on its first line.
	 */
	public static lKits plugin;

	public void onEnable() {
		// saveDefaultConfig writes the bundled config.yml only when no file exists yet, so an
		// edited config is kept across restarts.
		this.plugin = this;
		saveDefaultConfig();
	}

	public void onDisable() {
	}

	/**
	 * Always returns true, so the server never prints the command's own usage text. That holds
	 * even for other command names and for non-player senders, who get no reply at all. Branches
	 * by argument count: none or more than two prints usage, one gives the kit to the sender, two
	 * gives it to the named online player.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("kit"))
			if ((sender instanceof Player)) {
				Player player = (Player) sender;
				// Permission is checked before the arguments, so a player without it sees only the
				// denial, even when the usage is wrong.
				if (!player.hasPermission("lcore.kits")) {
					player.sendMessage(MessageUtil.msg("&cNo Permission."));
					return true;
				}
				if (args.length > 2) {
					player.sendMessage(MessageUtil.msg("&cUsage: /kit <bard/archer/diamond/miner> <player>"));
					return true;
				} else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("diamond")) {
						giveKit(diamond, player);
						player.sendMessage(MessageUtil.msg("Received kit &7diamond&f."));
						return true;
					} else if (args[0].equalsIgnoreCase("archer")) {
						giveKit(archer, player);
						player.sendMessage(MessageUtil.msg("Received kit &7archer&f."));
						return true;
					} else if (args[0].equalsIgnoreCase("bard")) {
						giveKit(bard, player);
						player.sendMessage(MessageUtil.msg("Received kit &7bard&f."));
						return true;
					} else if (args[0].equalsIgnoreCase("miner")) {
						giveKit(miner, player);
						player.sendMessage(MessageUtil.msg("Received kit &7miner&f."));
						return true;
					} else {
						player.sendMessage(InvalidUtil.invalidKit(args[0]));
						return true;
					}
				} else if (args.length == 2) {
					String name = args[1];
					// Null when no online player matches the name, which leads to the not-online
					// branch below. The kit name is checked only after the target is found, so
					// "/kit tank Ghost" with Ghost offline reports the player, not the kit.
					Player target = Bukkit.getPlayer(name);
					if (target != null) {
						if (args[0].equalsIgnoreCase("diamond")) {
							giveKit(diamond, target);
							// Reference comparison: naming yourself gives the same single message
							// as the one-argument form; otherwise both sender and receiver are
							// told.
							if (target == player) {
								player.sendMessage(MessageUtil.msg("Received kit &7diamond&f."));
							} else {
								player.sendMessage(MessageUtil.msg("Gave kit &7diamond&f to " + target.getName() + "."));
								target.sendMessage(MessageUtil.msg("Received kit &7diamond&f."));
							}
							return true;
						} else if (args[0].equalsIgnoreCase("archer")) {
							giveKit(archer, target);
							if (target == player) {
								player.sendMessage(MessageUtil.msg("Received kit &7archer&f."));
							} else {
								player.sendMessage(MessageUtil.msg("Gave kit &7archer&f to " + target.getName() + "."));
								target.sendMessage(MessageUtil.msg("Received kit &7archer&f."));
							}
							return true;
						} else if (args[0].equalsIgnoreCase("bard")) {
							giveKit(bard, target);
							if (target == player) {
								player.sendMessage(MessageUtil.msg("Received kit &7bard&f."));
							} else {
								player.sendMessage(MessageUtil.msg("Gave kit &7bard&f to " + target.getName() + "."));
								target.sendMessage(MessageUtil.msg("Received kit &7bard&f."));
							}
							return true;
						} else if (args[0].equalsIgnoreCase("miner")) {
							giveKit(miner, target);
							if (target == player) {
								player.sendMessage(MessageUtil.msg("Received kit &7miner&f."));
							} else {
								player.sendMessage(MessageUtil.msg("Gave kit &7miner&f to " + target.getName() + "."));
								target.sendMessage(MessageUtil.msg("Received kit &7miner&f."));
							}	
							return true;
						} else {
							player.sendMessage(InvalidUtil.invalidKit(args[0]));
							return true;
						}
					} else {
						player.sendMessage(MessageUtil.msg("&cPlayer is not online."));
						return true;
					}
				} else if (args.length == 0) {
					player.sendMessage(MessageUtil.msg("&cUsage: /kit <bard/archer/diamond/miner> <player>"));
					return true;
				}
			}
		return true;
	}

	/**
	 * Does nothing when kit matches none of the four names. Each branch clears the whole
	 * inventory, armor included, before placing items, so a kit fully replaces what the player
	 * held. Levels come from getInt, which yields 0 for a key absent from both config.yml and its
	 * defaults. addEnchantment rejects a level outside the enchantment's allowed range with an
	 * IllegalArgumentException, which would stop the kit partway with the inventory already
	 * cleared.
	 */
	public static void giveKit(String kit, Player player) {
		FileConfiguration conf = plugin.getConfig();
		if (kit.equalsIgnoreCase(diamond)) {
			PlayerInventory p = player.getInventory();
			p.clear();
			{
				// Slots 0 to 8 are the hotbar and 9 to 35 the main storage; armor goes through the
				// dedicated setters below, not through these indexes.
				p.setItem(0, new ItemStack(Material.DIAMOND_SWORD));
				p.getItem(0).addEnchantment(Enchantment.DAMAGE_ALL, conf.getInt("MAP_SHARPNESS"));
				p.getItem(0).addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_SWORD_UNBREAKING"));
				p.setItem(1, new ItemStack(Material.ENDER_PEARL, 16));
				p.setItem(7, new ItemStack(Material.POTION, 1, (short) 8226));
				p.setItem(8, new ItemStack(Material.BAKED_POTATO, 64));
				p.setItem(6, new ItemStack(Material.POTION, 1, (short) 8259));
				p.setItem(26, new ItemStack(Material.POTION, 1, (short) 8226));
				p.setItem(35, new ItemStack(Material.POTION, 1, (short) 8226));

				// Only the boots take MAP_FEATHER_FALLING. The four pieces share the protection
				// and unbreaking keys, so one config change alters all of them at once.
				p.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
				p.getBoots().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getBoots().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));
				p.getBoots().addEnchantment(Enchantment.PROTECTION_FALL, conf.getInt("MAP_FEATHER_FALLING"));

				p.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
				p.getLeggings().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getLeggings().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
				p.getChestplate().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getChestplate().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setHelmet(new ItemStack(Material.DIAMOND_HELMET));
				p.getHelmet().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getHelmet().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				// Potions do not stack, so each addItem takes one empty storage slot. Before this
				// loop slots 0, 1, 6, 7, 8, 26 and 35 are filled, so 29 of the 35 calls place a
				// potion and the rest find no room; the leftovers addItem returns are ignored.
				ItemStack pot = new ItemStack(Material.POTION, 1, (short) 16421);
				for (int i = 0; i < 35; i++) {
					p.addItem(pot);
				}
			}
		}
		if (kit.equalsIgnoreCase(bard)) {
			PlayerInventory p = player.getInventory();
			p.clear();
			{
				p.setItem(0, new ItemStack(Material.DIAMOND_SWORD));
				p.getItem(0).addEnchantment(Enchantment.DAMAGE_ALL, conf.getInt("MAP_SHARPNESS"));
				p.getItem(0).addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_SWORD_UNBREAKING"));
				p.setItem(1, new ItemStack(Material.ENDER_PEARL, 16));
				p.setItem(8, new ItemStack(Material.BAKED_POTATO, 64));

				p.setBoots(new ItemStack(Material.GOLD_BOOTS));
				p.getBoots().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getBoots().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));
				p.getBoots().addEnchantment(Enchantment.PROTECTION_FALL, conf.getInt("MAP_FEATHER_FALLING"));

				p.setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
				p.getLeggings().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getLeggings().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
				p.getChestplate().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getChestplate().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setHelmet(new ItemStack(Material.GOLD_HELMET));
				p.getHelmet().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getHelmet().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				// Placed before the potion loop, so this slot is kept out of the fill. The
				// optional items further down are set after the loop instead and overwrite
				// whatever potion landed in their slots.
				p.setItem(17, new ItemStack(Material.POTION, 1, (short) 8259));

				// With slots 0, 1, 8 and 17 taken, 32 potions are placed and three calls find no
				// room. Each enabled extra below then replaces one of those potions, so turning
				// all eight on leaves 24.
				ItemStack pot = new ItemStack(Material.POTION, 1, (short) 16421);
				for (int i = 0; i < 35; i++) {
					p.addItem(pot);
				}
				// Each key is read with getBoolean, so a key missing from the config and its
				// defaults counts as false and the slot keeps its potion.
				if (conf.getBoolean("BARD_BLAZE_POWDER")) {
					p.setItem(2, new ItemStack(Material.BLAZE_POWDER, 16));
				}
				if (conf.getBoolean("BARD_SUGAR")) {
					p.setItem(3, new ItemStack(Material.SUGAR, 16));
				}
				if (conf.getBoolean("BARD_GHAST_TEAR")) {
					p.setItem(4, new ItemStack(Material.GHAST_TEAR, 16));
				}
				if (conf.getBoolean("BARD_IRON_INGOT")) {
					p.setItem(9, new ItemStack(Material.IRON_INGOT, 16));
				}
				if (conf.getBoolean("BARD_SPIDER_EYES")) {
					p.setItem(10, new ItemStack(Material.SPIDER_EYE, 16));
				}
				if (conf.getBoolean("BARD_FEATHERS")) {
					p.setItem(11, new ItemStack(Material.FEATHER, 16));
				}
				if (conf.getBoolean("BARD_BROWN MUSHROOM")) {
					p.setItem(12, new ItemStack(
							Material.BROWN_MUSHROOM, 16));
				}
				if (conf.getBoolean("BARD_WHEET")) {
					p.setItem(13, new ItemStack(
							Material.WHEAT, 16));
				}
			}
		}

		if (kit.equalsIgnoreCase(archer)) {
			PlayerInventory p = player.getInventory();
			p.clear();
			{
				p.setItem(0, new ItemStack(Material.DIAMOND_SWORD));
				p.getItem(0).addEnchantment(Enchantment.DAMAGE_ALL, conf.getInt("MAP_SHARPNESS"));
				p.getItem(0).addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_SWORD_UNBREAKING"));
				p.setItem(1, new ItemStack(Material.ENDER_PEARL, 16));
				p.setItem(2, new ItemStack(Material.BOW));
				p.getItem(2).addEnchantment(Enchantment.ARROW_DAMAGE, conf.getInt("MAP_POWER"));
				p.getItem(2).addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_BOW_UNBREAKING"));
				// addUnsafeEnchantment skips the level-range check that addEnchantment applies, so
				// MAP_FLAME is set as given, even beyond the normal maximum; with FLAME_ENABLED
				// false the bow gets no flame.
				if (conf.getBoolean("FLAME_ENABLED")) {
					p.getItem(2).addUnsafeEnchantment(Enchantment.ARROW_FIRE, conf.getInt("MAP_FLAME"));
				}
				p.getItem(2).addEnchantment(Enchantment.ARROW_INFINITE, conf.getInt("MAP_INFINITY"));
				p.setItem(17, new ItemStack(Material.POTION, 1, (short) 8259));
				// Sugar and feathers are set before the potion loop, so turning either off frees
				// its slot for one more potion instead of leaving it empty; with both off, 30
				// potions fit.
				if (conf.getBoolean("ARCHER_SUGAR")) {
					p.setItem(6, new ItemStack(Material.SUGAR, 16));
				}
				if (conf.getBoolean("ARCHER_FEATHERS")) {
					p.setItem(7, new ItemStack(Material.FEATHER, 16));
				}
				p.setItem(8, new ItemStack(Material.BAKED_POTATO, 64));
				p.setItem(9, new ItemStack(Material.ARROW, 64));

				p.setBoots(new ItemStack(Material.LEATHER_BOOTS));
				p.getBoots().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getBoots().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));
				p.getBoots().addEnchantment(Enchantment.PROTECTION_FALL, conf.getInt("MAP_FEATHER_FALLING"));

				p.setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
				p.getLeggings().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getLeggings().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
				p.getChestplate().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getChestplate().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setHelmet(new ItemStack(Material.LEATHER_HELMET));
				p.getHelmet().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getHelmet().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				// With both extras on, eight slots are taken by this point, so 28 potions fit.
				ItemStack pot = new ItemStack(Material.POTION, 1, (short) 16421);
				for (int i = 0; i < 35; i++) {
					p.addItem(pot);
				}
			}
		}
		// Only a pickaxe, food and iron armor. Unlike the other kits there is no pearl, sword or
		// potion fill, so every other slot stays empty after the clear.
		if (kit.equalsIgnoreCase(miner)) {
			PlayerInventory p = player.getInventory();
			p.clear();
			{
				p.setItem(0, new ItemStack(Material.DIAMOND_PICKAXE));
				// The pickaxe reads its own MAP_TOOL_* keys, separate from the sword's
				// MAP_SWORD_UNBREAKING, so tool and weapon durability are tuned independently.
				p.getItem(0).addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_TOOL_UNBREAKING"));
				p.getItem(0).addEnchantment(Enchantment.DIG_SPEED, conf.getInt("MAP_TOOL_EFFICIENCY"));
				p.getItem(0).addEnchantment(Enchantment.LOOT_BONUS_BLOCKS, conf.getInt("MAP_TOOL_FORTUNE"));
				p.setItem(8, new ItemStack(Material.BAKED_POTATO, 64));

				p.setBoots(new ItemStack(Material.IRON_BOOTS));
				p.getBoots().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getBoots().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
				p.getLeggings().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getLeggings().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
				p.getChestplate().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getChestplate().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

				p.setHelmet(new ItemStack(Material.IRON_HELMET));
				p.getHelmet().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, conf.getInt("MAP_PROTECTION"));
				p.getHelmet().addEnchantment(Enchantment.DURABILITY, conf.getInt("MAP_ARMOR_UNBREAKING"));

			}
		}
	}

}
