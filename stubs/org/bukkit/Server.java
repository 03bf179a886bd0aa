// Stand-in for a Minecraft server and the Bukkit API; main is the host's part (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<Player> players = new ArrayList<Player>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE");

    /** The new server is the one that Bukkit hands calls to. */
    public Server() {
        Bukkit.server = this;
    }

    /** In the order they joined. */
    public List<Player> getOnlinePlayers() {
        return players;
    }

    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** The exact name, else the first player whose name starts with it; case is ignored. */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        // Takes the first prefix match in join order; Bukkit instead takes the match whose name is
        // closest in length to the prefix.
        for (Player player : players) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // Ignores the holder and accepts any size, whereas Bukkit demands a multiple of 9 up to 54
        // slots.
        return new Inventory(size, title);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        // Makes a command for any name; Bukkit gives null for a name no plug-in registered.
        return commands.computeIfAbsent(name, PluginCommand::new);
    }

    /** The first word picks the command and is its label; the rest are its arguments. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(this, name, permissions);
        players.add(player);
        return player;
    }

    public void quit(String name) {
        players.remove(getPlayerExact(name));
    }

    /** Fires a click on that slot of the player's open menu; null where no menu is open. */
    public InventoryClickEvent click(Player player, int slot) {
        Inventory menu = player.getOpenInventory();
        if (menu == null) {
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, menu, slot, menu.getItem(slot));
        pluginManager.callEvent(event);
        return event;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin.load(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            String rest = line.substring(line.indexOf(' ') + 1);
            if (words[0].equals("join")) {
                server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
            } else if (words[0].equals("quit")) {
                server.quit(words[1]);
            } else if (words[0].equals("CONSOLE")) {
                server.dispatchCommand(server.console, rest);
            } else if (words[1].equals("click")) {
                server.click(server.getPlayerExact(words[0]), Integer.parseInt(words[2]));
            } else {
                server.dispatchCommand(server.getPlayerExact(words[0]), rest.substring(1));
            }
        }
    }
}
