// Stand-in for the Bukkit API.
package org.bukkit;

public final class ChatColor {

    /** Removes each colour or format code: § and the character after it. */
    public static String stripColor(String input) {
        return input.replaceAll("(?i)§[0-9a-fk-or]", "");
    }
}
