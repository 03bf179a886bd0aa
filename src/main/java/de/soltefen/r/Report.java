/*
 * Plugin entry point: on enable it logs a load message and the plugin version to the console, then
 * binds the report command to a ReportCMD executor and registers the Events listener for inventory
 * clicks.
 */
package de.soltefen.r;

import de.soltefen.r.commands.ReportCMD;
import de.soltefen.r.events.Events;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Report extends JavaPlugin {

    public void onEnable(){

        Bukkit.getServer().getConsoleSender().sendMessage("§8[§cReport§8] §cReport §8Plugin §2erfolgreich §8geladen.");
        Bukkit.getServer().getConsoleSender().sendMessage("§8[§cReport§8] §cPlugin Version§8: §2" + this.getDescription().getVersion());
        this.getCommand("report").setExecutor(new ReportCMD());
        this.getServer().getPluginManager().registerEvents(new Events(), this);
    }
}
