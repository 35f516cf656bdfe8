/*
 * Drives the plug-in end to end. A one-time setup copies the packaged manager.yml into a temporary
 * data folder with its help text edited, then starts the server stub, which enables the plug-in
 * from plugin.yml. Each test feeds lines to Server.handle as the console or a named player would
 * type them. It then checks the printed output, the config.yml saved on disk, or inventories. All
 * tests share one server, output buffer and data folder, so each test uses its own player name to
 * keep pending entries apart.
 */
package mk.vmkk.itemshopmanager;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in once through the stand-in server, which reads plugin.yml as a server does. */
class ItemShopManagerTest {
    @TempDir
    static Path root;
    static Path data;
    /**
     * Holds every printed line. run() clears it first, so its result covers only that input, while
     * printed() also sees output from later ticks.
     */
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static Server server;

    @BeforeAll
    static void enable() throws Exception {
        // The server stub places the data folder at plugins/<name>/ under root, so this path must
        // match the name in plugin.yml.
        data = root.resolve("plugins/ItemShopManager");
        Files.createDirectories(data);
        String manager = new String(ItemShopManagerTest.class.getResourceAsStream("/manager.yml").readAllBytes(), UTF_8);
        // Writing an edited manager.yml before enabling lets the tests show that enabling keeps an
        // existing file; the help tests expect this edited text.
        Files.writeString(data.resolve("manager.yml"), manager.replace("Use /ism add", "Edited: /ism add"));
        server = new Server(root.toFile(), new PrintStream(output, true, UTF_8));
        server.load();
    }

    /** What came back for one input line, colour codes left out. */
    static String run(String line) {
        output.reset();
        server.handle(line);
        return printed();
    }

    static String printed() {
        // Removes each section sign together with the character after it, which are the colour
        // codes from translateAlternateColorCodes.
        return output.toString(UTF_8).replaceAll("\u00a7.", "");
    }

    static List<String> pendingOnDisk(String player) {
        // Reads config.yml fresh from disk, so it sees only saved entries. A player with no key
        // gives an empty list.
        return YamlConfiguration.loadConfiguration(data.resolve("config.yml").toFile()).getStringList(player + ".services");
    }

    @Test
    void enablingCopiesMissingFilesAndKeepsEditedOnes() throws IOException {
        assertTrue(Files.exists(data.resolve("services.yml")));
        assertTrue(Files.readString(data.resolve("manager.yml")).contains("Edited: /ism add"));
    }

    @Test
    void addStoresTheEntryAndTellsThePlayerWhenOnline() {
        // Typing any line makes Ann an online player, because handle creates a Player for an
        // unknown name.
        run("Ann pickuplist");
        assertTrue(run("console ism add vip Ann").contains("[to Ann] [ItemShop] A bought service waits for you"));
        assertEquals(List.of("vip"), pendingOnDisk("Ann"));
        // Bob has never typed a line, so no Player exists to be told. His entry is still stored,
        // with VIP kept as vip.
        assertFalse(run("console ism add VIP Bob").contains("[to Bob]"));
        assertEquals(List.of("vip"), pendingOnDisk("Bob"));
    }

    @Test
    void listPrintsEachServiceWithItsCost() {
        String out = run("console ism list");
        assertTrue(out.contains("vip - cost: 10") && out.contains("coins - cost: 5") && out.contains("kit - cost: 3"));
    }

    @Test
    void reloadAppliesEditedTextsAndAnswersAfter40Ticks() throws IOException {
        Path manager = data.resolve("manager.yml");
        Files.writeString(manager, Files.readString(manager).replace("Files reloaded.", "Reloaded anew."));
        assertTrue(run("console ism reload").contains("Reloading the files..."));
        // Ticks 39 of the 40-tick delay leave the reply pending. The 40th runs the task, and
        // printed() sees its output because output was not reset.
        server.tick(39);
        assertFalse(printed().contains("Reloaded anew."));
        server.tick(1);
        assertTrue(printed().contains("[console] [ItemShop] Reloaded anew."));
    }

    @Test
    void ismWithoutOrWithAnUnknownArgumentAnswersHelp() {
        assertTrue(run("console ism").contains("[console] [ItemShop] Edited: /ism add"));
        assertTrue(run("console ism what").contains("[console] [ItemShop] Edited: /ism add"));
    }

    @Test
    void pickupListShowsPendingKeys() {
        run("console ism add vip Cat");
        run("console ism add coins Cat");
        String out = run("Cat pickuplist");
        assertTrue(out.contains("[to Cat] - vip\n[to Cat] - coins"));
    }

    @Test
    void pickupOpensAGuiWithAnItemPerEntryAndTheCloseItem() {
        run("console ism add vip Dan");
        run("console ism add coins Dan");
        String out = run("Dan pickup");
        assertTrue(out.contains("[gui of Dan] Your services\n"
                + "  slot 0: DIAMOND \"VIP rank\" lore=[VIP for 30 days,  , Click to collect] enchants={ARROW_FIRE=1} flags=[HIDE_ENCHANTS, HIDE_UNBREAKABLE]\n"
                + "  slot 1: GOLD_INGOT \"1000 coins\" lore=[1000 coins to spend,  , Click to collect] enchants={} flags=[HIDE_UNBREAKABLE]\n"
                + "  slot 26: BARRIER \"Close\" lore=[Closes this menu] enchants={} flags=[]\n"));
    }

    @Test
    void clickCollectsOneEntryOfTheService() {
        run("console ism add coins Eve");
        run("console ism add coins Eve");
        run("Eve pickup");
        // The service's commands go through the console, where the stub only echoes them as run.
        assertEquals("[broadcast] Eve collected 1000 coins!\n"
                + "[console ran] eco give Eve 1000\n"
                + "[console ran] say thanks Eve\n"
                + "[to Eve] You got 1000 coins.\n"
                + "[gui of Eve closed]\n", run("Eve click 1"));
        // Of the two coins entries one is left, so a click removes a single entry.
        assertEquals(List.of("coins"), pendingOnDisk("Eve"));
        ItemStack own = new ItemStack(Material.DIAMOND);
        Bukkit.getPlayerExact("Eve").getInventory().setItem(0, own);
        run("Eve pickup");
        // The GUI has 27 slots, so slot 27 is slot 0 of Eve's own inventory (27 - 27 = 0). The
        // right-click there must leave her diamond in place.
        run("Eve click 27 right");
        assertEquals(own, Bukkit.getPlayerExact("Eve").getInventory().getItem(0));
    }

    @Test
    void disablingSavesConfig() throws IOException {
        run("console ism add kit Fay");
        // Deleting the file first proves that stop writes config.yml again through onDisable.
        Files.delete(data.resolve("config.yml"));
        server.stop();
        assertEquals(List.of("kit"), pendingOnDisk("Fay"));
    }

    @Test
    void addAnswersUsageBeforePermissionAndRefusesUnknownServices() {
        // Gus holds no permission, yet a missing argument gets the usage text first.
        assertTrue(run("Gus ism add vip").contains("[to Gus] Wrong usage!\n[ItemShop] /ism add <service> <player>"));
        assertTrue(run("Gus ism add vip Gus").contains("[to Gus] [ItemShop] You have no permission for that."));
        assertTrue(run("console ism add nothing Gus").contains("[console] [ItemShop] No such service."));
        assertEquals(List.of(), pendingOnDisk("Gus"));
    }

    @Test
    void listAndReloadNeedTheirPermission() {
        String list = run("Hal ism list");
        assertTrue(list.contains("[to Hal] [ItemShop] You have no permission for that.") && !list.contains("cost:"));
        String reload = run("Hal ism reload");
        assertTrue(reload.contains("[to Hal] [ItemShop] You have no permission for that.") && !reload.contains("Reloading"));
        Bukkit.getPlayerExact("Hal").grant("itemshopmanager.list");
        assertTrue(run("Hal ism list").contains("vip - cost: 10"));
    }

    @Test
    void nothingPendingAnswersNoOrdersAndOpensNoGui() {
        String pickup = run("Ida pickup");
        assertTrue(pickup.contains("[to Ida] [ItemShop] You have no services to pick up.") && !pickup.contains("[gui of"));
        assertTrue(run("Ida pickuplist").contains("[to Ida] [ItemShop] You have no services to pick up."));
    }

    @Test
    void closeItemAndEmptySlotsRunNoService() {
        run("console ism add vip Jan");
        run("Jan pickup");
        assertEquals("[gui of Jan closed]\n", run("Jan click 26"));
        run("Jan pickup");
        // Slot 5 is empty, so nothing prints and the vip entry stays pending.
        assertEquals("", run("Jan click 5"));
        assertEquals(List.of("vip"), pendingOnDisk("Jan"));
    }

    @Test
    void clicksInAnotherInventoryAreNotCancelled() throws ReflectiveOperationException {
        run("Kim pickuplist");
        Player kim = Bukkit.getPlayerExact("Kim");
        // This chest is not the plug-in's GUI, so the plug-in's click handler must leave the event
        // uncancelled.
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.DIAMOND));
        kim.openInventory(chest);
        assertFalse(server.click(kim, 0, false).isCancelled());
    }

    @Test
    void anUnknownMaterialOpensNoGui() throws IOException {
        Path services = data.resolve("services.yml");
        // The enum lookup fails during pickup, and handle prints the exception as an [error] line
        // instead of a GUI.
        Files.writeString(services, Files.readString(services).replace("EMERALD", "NO_SUCH_MATERIAL"));
        run("console ism reload");
        run("console ism add kit Lou");
        String out = run("Lou pickup");
        assertTrue(out.contains("[error] java.lang.IllegalArgumentException: No enum constant org.bukkit.Material.NO_SUCH_MATERIAL"));
        assertFalse(out.contains("[gui of"));
    }
}
