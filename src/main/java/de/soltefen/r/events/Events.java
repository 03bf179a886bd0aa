/*
 * Drives the two-step report menu. A click on a head in the player GUI opened by ReportCMD records
 * the chosen player and opens a second chest holding one paper item per fixed reason. A click on a
 * reason looks up the clicker's recorded target and broadcasts the report as the command path
 * does, with a teleport link for staff and without a cooldown. Both chests are recognised by their
 * exact titles, and clicks inside them are cancelled so items stay put. The clicker is stored in
 * field p and the reason chest in field grund, which report and item use, so both must run after
 * onClick sets those fields.
 */
package de.soltefen.r.events;

import java.util.HashMap;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener{

    public static String prefix = "§8[§cReport§8] ";
    /**
     * The reason chest most recently built, replaced on every head click.
     */
    public Inventory grund = null;
    /**
     * Keyed by the clicking player's name: set on the first click and read on the second.
     */
    HashMap<String, String> target = new HashMap<String, String>();
    /**
     * The player behind the current click, overwritten at the start of each onClick.
     */
    Player p;

    @EventHandler
    public void onClick(final InventoryClickEvent e) {

        p = (Player)e.getWhoClicked();

        // The title comparison ignores case but must otherwise match the title ReportCMD gives its
        // GUI, color codes included.
        if(e.getInventory().getName().equalsIgnoreCase("§cReport GUI §8« §cSpieler")){

            e.setCancelled(true);

            if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.SKULL_ITEM){

                // Display names look like §2§lName, so stripping color codes yields the plain
                // name, which getPlayerExact resolves only while that player is online.
                String playername = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
                Player player = Bukkit.getPlayerExact(playername);

                if (player != null) {
                    // Stores the chosen target under the clicker's name for the second step; a
                    // later head click replaces it.
                    target.put(p.getName(), player.getName());
                    grund = p.getServer().createInventory(null, 54, "§cReport GUI §8« §cGrund");

                    item("Hacking");
                    item("Teaming");
                    item("Chatvergehen");
                    item("Spawntrapping");
                    item("Skin");
                    item("Bugusing");
                    item("Randomkilling");

                    p.openInventory(grund);
                }
            }

        } else if (e.getInventory().getName().equalsIgnoreCase("§cReport GUI §8« §cGrund")){

            e.setCancelled(true);

            // Clicks on empty slots, on items without meta or in the player's own inventory do nothing.
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || e.getRawSlot() >= e.getInventory().getSize()) {
                return;
            }

            // The reason keeps the §c§l formatting added by item, so messages show it in bold red,
            // e.g. §c§lHacking.
            String reason = e.getCurrentItem().getItemMeta().getDisplayName();

            report(target.get(p.getName()), reason);
            p.closeInventory();

        }
    }

    /**
     * Adds one paper item named with the reason in bold red to grund, which must already exist;
     * addItem fills the first free slot, so the seven reasons take slots 0 to 6 in call order.
     */
    public void item(String DisplayName){
        ItemStack item = new ItemStack(Material.PAPER, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§c§l" + DisplayName);
        item.setItemMeta(meta);
        grund.addItem(item);

    }

    /**
     * Sends the confirmation to the stored clicker p and the staff broadcast with a teleport link;
     * target is the name recorded in the first step.
     */
    public void report(String target, String reason){

        p.sendMessage(prefix + "§7Du hast §c§l" + target + "§2 erfolgreich §7für §c§l" + reason + "§c reportet§7.");

        for (Player all : Bukkit.getOnlinePlayers()) {

            if (all.hasPermission("report.see") || all.hasPermission("report.*")) {

                all.sendMessage(prefix + "§c" + p.getName() + "§7 hat §c" + target + "§7 für §c" + reason + "§c reportet§7.");

                TextComponent tc = new TextComponent();
                tc.setText(prefix + "§cKlicke ");
                TextComponent ca = new TextComponent();
                ca.setText("§5HIER");
                ca.setBold(true);
                // Runs /tp with the staff member's name and then the target name when clicked,
                // moving that staff member to the reported player.
                ca.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tp " + all.getName() + " " + target));
                ca.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Klicke, um dich zu " + target + " zu teleportieren.").create()));
                TextComponent tc1 = new TextComponent();
                tc1.setText(" §7um dich zu §c" + target + " §7zu §cteleportieren§7.");

                tc.addExtra(ca);
                tc.addExtra(tc1);
                all.spigot().sendMessage(tc);
            }
        }
    }
}
