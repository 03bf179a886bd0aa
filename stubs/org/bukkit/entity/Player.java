// Stand-in for the Bukkit API: a player online on the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender implements HumanEntity {

    private final Server server;
    private Inventory openInventory;
    /** Every chat component received. */
    public final List<BaseComponent> components = new ArrayList<BaseComponent>();

    public Player(Server server, String name, String... permissions) {
        super(name, permissions);
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(BaseComponent component) {
            components.add(component);
            System.out.println("[" + getName() + "] " + ChatColor.stripColor(component.toPlainText()));
            printEvents(component);
        }
    }

    @SuppressWarnings("deprecation")
    private void printEvents(BaseComponent part) {
        if (part.getClickEvent() != null) {
            System.out.println("  click runs: " + part.getClickEvent().getValue());
        }
        if (part.getHoverEvent() != null) {
            System.out.println("  hover shows: " + BaseComponent.toPlainText(part.getHoverEvent().getValue()));
        }
        if (part.getExtra() != null) {
            for (BaseComponent extra : part.getExtra()) {
                printEvents(extra);
            }
        }
    }

    /**
     * Null while no menu is open; Bukkit gives an InventoryView, falling back to the player's own.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + getName() + "] opens menu: " + ChatColor.stripColor(inventory.getName()));
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  " + slot + ": " + ChatColor.stripColor(inventory.getItem(slot).getItemMeta().getDisplayName()));
            }
        }
    }

    /**
     * Only clears the menu; Bukkit also fires an InventoryCloseEvent.
     */
    public void closeInventory() {
        openInventory = null;
        System.out.println("[" + getName() + "] closes the menu");
    }
}
