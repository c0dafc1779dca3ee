// Stand-in for the Minecraft server: loads one plug-in jar through its plugin.yml, enables it, and
// passes it the commands typed on standard input. It does the server's part for lKits and no more.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Arguments: the plug-in jar, then the names of the online players. */
public class Server {
    private static final Pattern PLAYER_COMMAND = Pattern.compile("(\\S+): /(.*)");
    private static Map<String, Object> commands;
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        URL jar = new File(args[0]).toURI().toURL();
        URLClassLoader loader = new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(Path.of("plugins", (String) description.get("name")));
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
        for (String name : Arrays.copyOfRange(args, 1, args.length)) {
            Bukkit.getOnlinePlayers().add(new Player(name));
        }

        CommandSender console = System.out::println;
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            Matcher playerCommand = PLAYER_COMMAND.matcher(line.trim());
            try {
                if (playerCommand.matches()) {
                    dispatch(player(playerCommand.group(1)), playerCommand.group(2));
                } else if (words.length == 2 && words[0].equals("op")) {
                    player(words[1]).setOp(true);
                } else if (words.length == 2 && words[0].equals("inv")) {
                    PlayerInventory inventory = player(words[1]).getInventory();
                    for (int slot = 0; slot < 36; slot++) {
                        if (inventory.getItem(slot) != null) {
                            System.out.println(slot + ": " + inventory.getItem(slot));
                        }
                    }
                    System.out.println("helmet: " + inventory.getHelmet());
                    System.out.println("chestplate: " + inventory.getChestplate());
                    System.out.println("leggings: " + inventory.getLeggings());
                    System.out.println("boots: " + inventory.getBoots());
                } else if (!line.isBlank()) {
                    dispatch(console, line.trim().replaceFirst("^/", ""));
                }
            } catch (RuntimeException e) {
                System.out.println("An internal error occurred: " + e);
            }
        }
        plugin.onDisable();
        loader.close();
    }

    private static Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** Hands a command named in plugin.yml to the plug-in. */
    private static void dispatch(CommandSender sender, String text) {
        String[] words = text.split("\\s+");
        String label = words[0];
        // Only command names are matched here. Aliases listed in plugin.yml are ignored, unlike on
        // Bukkit.
        if (commands.containsKey(label.toLowerCase())) {
            // Unlike Bukkit, no permission declared in plugin.yml is checked first. The return
            // value is also ignored: where Bukkit sends the command's usage text on false, nothing
            // is shown here.
            plugin.onCommand(sender, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println("Unknown command.");
        }
    }
}
