// Stand-in for the Bukkit API: the console, or a player.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;

public class CommandSender {

    private final String name;
    private final Set<String> permissions;
    /** Every message received, colour codes kept. */
    public final List<String> messages = new ArrayList<String>();

    public CommandSender(String name, String... permissions) {
        this.name = name;
        this.permissions = new HashSet<String>(Arrays.asList(permissions));
    }

    public String getName() {
        return name;
    }

    /**
     * Only the exact names given at join count; Bukkit also applies defaults and op status.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }
}
