/*
 * Handles the report command for players in two ways. With a target and a reason it confirms to
 * the sender and broadcasts the report to every online player holding report.see or report.*, each
 * with a clickable teleport link. With the word gui it opens a chest of player heads, and the
 * Events listener handles clicks on it. Both paths share one cooldown map keyed by name, so using
 * either one blocks the other for 50 seconds. A help argument lists the syntax, any other word or
 * argument count gets a syntax error, and non-player senders are refused.
 */
package de.soltefen.r.commands;

import java.util.HashMap;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ReportCMD implements CommandExecutor{

    /**
     * Color-coded chat prefix placed before every message this command sends; Events keeps its own
     * copy of the same text.
     */
    public static String prefix = "§8[§cReport§8] ";
    /**
     * Maps a sender's name to the time in milliseconds of their last accepted report or GUI open;
     * entries are only ever put, never removed, and the map lives as long as the single executor
     * made in onEnable.
     */
    private HashMap<String, Long> cooldowns = new HashMap<String, Long>();
    /**
     * Holds the most recently built report GUI; each gui call replaces it.
     */
    public Inventory inv = null;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Only the report command is handled; for any other name the method falls through and
        // still returns true, so Bukkit never prints the usage text.
        if(cmd.getName().equalsIgnoreCase("report")){

            // Null for non-player senders; every later use of p sits inside the player branch
            // below, so it is never dereferenced as null.
            Player p = sender instanceof Player ? (Player) sender : null;

            if(sender instanceof Player){

                if(args.length == 2){

                    // Bukkit.getPlayer looks up an online player by the given name and returns
                    // null when none matches, which leads to the not-online message.
                    Player t = Bukkit.getPlayer(args[0]);
                    // Only the second argument is taken as the reason, so a reason must be a
                    // single word.
                    String Grund = args[1];

                    if(t != null){

                        // Compares object identity, which rejects a player naming themselves when
                        // the lookup returns the sender's own Player object.
                        if(t != p) {

                            // Reasons of up to 10 characters pass: "Hacking" (7) is accepted,
                            // "Spawntrapping" (13) is rejected.
                            if (args[1].length() <= 10) {

                                Long time = System.currentTimeMillis();

                                // 50 second cooldown per player
                                if (cooldowns.containsKey(p.getName())) {
                                    Long LastUsage = cooldowns.get(p.getName());

                                    // Worked example: last use at 1,000,000 ms and now 1,030,000
                                    // ms gives 1,050,000 > 1,030,000, so the sender is blocked;
                                    // from 1,050,000 ms on the report goes through.
                                    if (LastUsage + 50 * 1000 > time) {
                                        p.sendMessage(prefix + "§4Warte bevor du dies wieder tun kannst!");
                                        return true;
                                    }
                                }

                                // The timestamp is stored only after the cooldown check passes, so
                                // blocked attempts do not extend the wait.
                                cooldowns.put(p.getName(), time);

                                p.sendMessage(prefix + "§7Du hast §c§l" + t.getName() + "§2 erfolgreich §7für §c§l" + Grund + "§c reportet§7.");

                                for (Player all : Bukkit.getOnlinePlayers()) {

                                    // Staff are those with report.see or report.*; the reporter
                                    // also gets the broadcast if they hold either permission.
                                    if (all.hasPermission("report.see") || all.hasPermission("report.*")) {

                                        all.sendMessage(prefix + "§c" + p.getName() + "§7 hat §c" + t.getName() + "§7 für §c" + Grund + "§c reportet§7.");

                                        TextComponent tc = new TextComponent();
                                        tc.setText(prefix + "§cKlicke ");
                                        TextComponent ca = new TextComponent();
                                        ca.setText("§5HIER");
                                        ca.setBold(true);
                                        // Clicking runs /tp with the staff member's own name first
                                        // and the target second, which moves the viewer to the
                                        // reported player.
                                        ca.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tp " + all.getName() + " " + t.getName()));
                                        ca.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Klicke, um dich zu " + t.getName() + " zu teleportieren.").create()));
                                        TextComponent tc1 = new TextComponent();
                                        tc1.setText(" §7um dich zu §c" + t.getName() + " §7zu §cteleportieren§7.");

                                        // The three components form one chat line: the prefix
                                        // text, the bold clickable HIER, then the trailing
                                        // explanation.
                                        tc.addExtra(ca);
                                        tc.addExtra(tc1);
                                        all.spigot().sendMessage(tc);
                                    }
                                }
                            } else {
                                p.sendMessage(prefix + "§4Dieser Grund ist zu lang! Er darf maximal 10 Zeichen lang sein!");
                            }
                        } else {
                            p.sendMessage(prefix + "§4Du kannst dich nicht selber reporten!");
                        }

                    } else {
                        p.sendMessage(prefix + "§4Dieser Spieler existiert nicht, oder ist nicht online!");
                    }


                } else if (args.length == 1){

                    // The word checks ignore case, so HELP or Gui also match.
                    if(args[0].equalsIgnoreCase("help")){

                        p.sendMessage("§8*************§7» §cReport Help §7«§8*************");
                        p.sendMessage("§7/§cReport §8<§cSpieler§8> §8<§cGrund§8>");
                        p.sendMessage("§7/§cReport gui §o§7»» Öffnet ein Report Menü");
                        p.sendMessage("§8*************§7» §cReport Help §7«§8*************");


                    } else if (args[0].equalsIgnoreCase("gui")){

                        Long time = System.currentTimeMillis();

                        // Same cooldown map as the report path, so opening the GUI within 50
                        // seconds of a report is refused, and the other way round.
                        if(cooldowns.containsKey(p.getName())){
                            Long LastUsage = cooldowns.get(p.getName());

                            if(LastUsage + 50*1000 > time){
                                p.sendMessage(prefix + "§4Warte bevor du dies wieder tun kannst!");
                                return true;
                            }
                        }

                        cooldowns.put(p.getName(), time);

                        // 54 slots are six rows of nine; Events recognises this inventory by this
                        // exact title, so both strings must stay identical.
                        inv = p.getServer().createInventory(null, 54, "§cReport GUI §8« §cSpieler");

                        for (Player all : Bukkit.getOnlinePlayers()) {

                            // The sender is left out so they cannot pick themselves; addItem
                            // leaves out heads that no longer fit in the 54 slots.
                            if(all != p) {

                                // Data value 3 makes the legacy skull item a player head, and
                                // setOwner gives it that player's skin.
                                ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                                SkullMeta meta = (SkullMeta) item.getItemMeta();
                                // The name follows the color codes §2§l; Events strips those codes
                                // again to recover the plain player name.
                                meta.setDisplayName("§2§l" + all.getName());
                                meta.setOwner(all.getName());
                                item.setItemMeta(meta);
                                inv.addItem(item);
                            }
                        }

                        p.openInventory(inv);

                    } else {
                        p.sendMessage(prefix + "§4Syntax Error. Benutze /report help für eine Liste aller Befehle!");
                    }

                } else {
                    p.sendMessage(prefix + "§4Syntax Error. Benutze /report help für eine Liste aller Befehle!");
                }
            } else {
                sender.sendMessage(prefix + "§4Dieser Befehl ist nur für Spieler!");
            }
        }
        return true;
    }
}
