/*
 * Drives the report plug-in through the stub server the way players would use it. Before each
 * test, start() builds a new server, loads the plug-in from plugin.yml and joins four players in a
 * fixed order: Staff holds report.see, Admin holds report.*, and Bob and Carl hold none. Commands
 * go in as typed lines through dispatchCommand, and menu clicks go through Server.click, which
 * fires the event at the registered listeners. Results are read back from each player's recorded
 * messages, chat components and open menu. Chat text is compared exactly, colour codes included.
 */
package de.soltefen.r;

import static de.soltefen.r.commands.ReportCMD.prefix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class ReportTest {

    /**
     * Expected for every malformed /report line, whatever the arguments were.
     */
    static final String SYNTAX = prefix + "§4Syntax Error. Benutze /report help für eine Liste aller Befehle!";

    Server server;
    Player staff, admin, bob, carl;

    @Before
    public void start() throws Exception {
        // The new server becomes the one that the static Bukkit calls reach. The join order below
        // is the order the menu lists players in.
        server = new Server();
        JavaPlugin.load(server);
        staff = server.join("Staff", "report.see");
        admin = server.join("Admin", "report.*");
        bob = server.join("Bob");
        carl = server.join("Carl");
    }

    /**
     * Gives null when the sender got nothing, so assertNull and equality checks work on silent
     * senders.
     */
    static String last(CommandSender sender) {
        return sender.messages.isEmpty() ? null : sender.messages.get(sender.messages.size() - 1);
    }

    /** Types the command line and gives the last message the sender got. */
    String run(CommandSender sender, String line) {
        server.dispatchCommand(sender, line);
        return last(sender);
    }

    /**
     * Reads display names from slot 0 up to the first empty slot, which relies on the plug-in
     * packing its items from slot 0.
     */
    static List<String> menu(Player player) {
        List<String> names = new ArrayList<String>();
        for (int slot = 0; player.getOpenInventory().getItem(slot) != null; slot++) {
            names.add(player.getOpenInventory().getItem(slot).getItemMeta().getDisplayName());
        }
        return names;
    }

    /**
     * The teleport link sits on the first extra part of the first component the member received.
     */
    static String teleport(Player staff) {
        return staff.components.get(0).getExtra().get(0).getClickEvent().getValue();
    }

    @Test
    public void startPrintsVersionAndSetsTheCommand() {
        // The console line was printed while start() enabled the plug-in; §2 is a colour code, so
        // the version is 1.0.
        assertEquals(prefix + "§cPlugin Version§8: §21.0", last(server.getConsoleSender()));
        assertEquals(SYNTAX, run(bob, "report"));
    }

    @Test
    public void reportNotifiesEachStaffMemberWithTeleportLink() {
        // Reporter and staff wordings differ: the reporter's has §2 erfolgreich and bold names,
        // the staff line does not.
        assertEquals(prefix + "§7Du hast §c§lCarl§2 erfolgreich §7für §c§lHacking§c reportet§7.", run(bob, "report Carl Hacking"));
        for (Player member : Arrays.asList(staff, admin)) {
            assertEquals(prefix + "§cBob§7 hat §cCarl§7 für §cHacking§c reportet§7.", last(member));
            // Each link moves that staff member, not the reporter, to the reported player.
            assertEquals("/tp " + member.getName() + " Carl", teleport(member));
        }
        assertTrue(carl.messages.isEmpty() && carl.components.isEmpty());
    }

    @Test
    public void helpListsTheCommands() {
        run(bob, "report help");
        assertEquals(Arrays.asList("§8*************§7» §cReport Help §7«§8*************",
                "§7/§cReport §8<§cSpieler§8> §8<§cGrund§8>",
                "§7/§cReport gui §o§7»» Öffnet ein Report Menü",
                "§8*************§7» §cReport Help §7«§8*************"), bob.messages);
    }

    @Test
    public void guiReportsTheChosenPlayerForTheChosenReason() {
        run(carl, "report gui");
        // Carl sees the online players in join order, minus himself, so slot 2 is Bob.
        assertEquals(Arrays.asList("§2§lStaff", "§2§lAdmin", "§2§lBob"), menu(carl));
        // The click is cancelled so the item cannot be taken, and the menu switches to the
        // reasons.
        assertTrue(server.click(carl, 2).isCancelled());
        assertEquals(Arrays.asList("§c§lHacking", "§c§lTeaming", "§c§lChatvergehen", "§c§lSpawntrapping",
                "§c§lSkin", "§c§lBugusing", "§c§lRandomkilling"), menu(carl));
        // Bob opening and using his own menu must not disturb Carl's pending choice of Bob.
        run(bob, "report gui");
        server.click(bob, 0);
        assertTrue(server.click(carl, 1).isCancelled());
        // The reason comes from the item's display name, so its own §c§l follows the message's
        // colour codes.
        assertEquals(prefix + "§7Du hast §c§lBob§2 erfolgreich §7für §c§l§c§lTeaming§c reportet§7.", last(carl));
        assertEquals(prefix + "§cCarl§7 hat §cBob§7 für §c§c§lTeaming§c reportet§7.", last(staff));
        assertEquals("/tp Staff Bob", teleport(staff));
        // Reporting closes the menu.
        assertNull(carl.getOpenInventory());
    }

    @Test
    public void consoleAndWrongSyntaxAreRefused() {
        // The console is refused before the arguments are looked at.
        assertEquals(prefix + "§4Dieser Befehl ist nur für Spieler!", run(server.getConsoleSender(), "report Bob x"));
        for (String line : Arrays.asList("report", "report Carl x y", "report foo")) {
            // Cleared each round so last() cannot return the previous round's SYNTAX.
            bob.messages.clear();
            assertEquals(line, SYNTAX, run(bob, line));
        }
    }

    @Test
    public void reasonUpToTenCharactersAndOnlyAnotherOnlinePlayer() {
        // Exactly 10 characters is accepted; 11 is refused just below.
        run(bob, "report Carl 0123456789");
        assertEquals(prefix + "§cBob§7 hat §cCarl§7 für §c0123456789§c reportet§7.", last(staff));
        assertEquals(prefix + "§4Dieser Grund ist zu lang! Er darf maximal 10 Zeichen lang sein!", run(bob, "report Carl 0123456789a"));
        assertEquals(prefix + "§4Du kannst dich nicht selber reporten!", run(bob, "report Bob x"));
        server.quit("Carl");
        assertEquals(prefix + "§4Dieser Spieler existiert nicht, oder ist nicht online!", run(bob, "report Carl x"));
    }

    @Test
    public void cooldownStartsOnlyOnSuccessAndCoversTheGui() {
        // This report is refused for length and must not start the cooldown, so the next one goes
        // through.
        run(bob, "report Carl 0123456789a");
        run(bob, "report Carl Hacking");
        assertEquals(prefix + "§cBob§7 hat §cCarl§7 für §cHacking§c reportet§7.", last(staff));
        assertEquals(prefix + "§4Warte bevor du dies wieder tun kannst!", run(bob, "report Carl Teaming"));
        run(bob, "report gui");
        assertNull(bob.getOpenInventory());
        // Only the Hacking report reached staff; the Teaming and menu attempts sent nothing.
        assertEquals(1, staff.messages.size());
    }

    @Test
    public void menusIgnoreEmptySlotsAndPlayersWhoLeft() {
        run(carl, "report gui");
        server.quit("Bob");
        // Bob left, so clicking his head does nothing and the player menu stays open.
        server.click(carl, 2);
        assertEquals("§cReport GUI §8« §cSpieler", carl.getOpenInventory().getName());
        server.click(carl, 0);
        // Slot 30 holds no reason item, so the reason menu stays and no report is sent.
        server.click(carl, 30);
        assertEquals("§cReport GUI §8« §cGrund", carl.getOpenInventory().getName());
        assertTrue(carl.messages.isEmpty() && staff.messages.isEmpty());
    }
}
