// Stand-in for the Bukkit server that loads a plug-in: not the real thing. It reads plugin.yml,
// enables the plug-in, and takes lines from standard input: "console <command line>",
// "<player> <command line>", "<player> click <slot> [right]" and "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File root;
    private final PrintStream out;
    private final CommandSender console = new CommandSender("console");
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long currentTick;
    private JavaPlugin plugin;

    /** The plug-in's data folder is plugins/<name>/ under root. */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.load();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; )
                    lines.add(line);
            } catch (IOException e) {
                server.print("[error] " + e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long tickEnd = System.nanoTime() + 50_000_000L;
            for (String line; (line = lines.poll(tickEnd - System.nanoTime(), TimeUnit.NANOSECONDS)) != null; ) {
                if (!server.handle(line))
                    return;
            }
            server.tick(1);
        }
    }

    /** Reads plugin.yml, creates its main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void load() throws Exception {
        Map<String, Object> description;
        // Only each command's usage is read. Aliases and a command's permission entry are ignored,
        // though a real server applies them.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, entry) -> commands.put(name, new Command(entry == null ? null : (String) entry.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    /** Handles one input line; returns false after "stop". */
    public boolean handle(String line) {
        String[] words = line.trim().split(" ", 2);
        if (words[0].equals("stop")) {
            stop();
            return false;
        }
        try {
            if (words[0].equals("console")) {
                dispatchCommand(console, words[1]);
            } else {
                Player player = players.computeIfAbsent(words[0].toLowerCase(Locale.ROOT), key -> new Player(words[0]));
                String[] click = words[1].split(" ");
                if (click[0].equals("click"))
                    click(player, Integer.parseInt(click[1]), click.length > 2 && click[2].equals("right"));
                else
                    dispatchCommand(player, words[1]);
            }
        } catch (Exception e) {
            print("[error] " + (e instanceof InvocationTargetException ? e.getCause() : e));
        }
        return true;
    }

    /**
     * Calls each @EventHandler for InventoryClickEvent with a click on a slot of the player's open inventory. Slots past
     * its end are the player's own inventory below it, from its slot 0.
     */
    public InventoryClickEvent click(Player player, int slot, boolean rightClick) throws ReflectiveOperationException {
        Inventory inventory = player.getOpenInventory();
        Inventory clicked = slot < inventory.getSize() ? inventory : player.getInventory();
        int index = slot < inventory.getSize() ? slot : slot - inventory.getSize();
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, clicked, clicked.getItem(index), rightClick);
        for (Listener listener : listeners) {
            // Only public methods are found here, and priority and ignoreCancelled are not
            // honoured. A real server also registers non-public handlers declared in the listener.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == InventoryClickEvent.class)
                    method.invoke(listener, event);
            }
        }
        return event;
    }

    /** Runs the tasks that fall due in the next count ticks. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            List<Runnable> due = new ArrayList<>();
            tasks.entrySet().removeIf(task -> task.getValue() <= currentTick && due.add(task.getKey()));
            due.forEach(Runnable::run);
        }
    }

    /** Runs the tasks still pending, then disables the plug-in. */
    public void stop() {
        // A real server cancels a plug-in's pending tasks when disabling it, whereas this stub
        // first runs them all, tick by tick.
        while (!tasks.isEmpty())
            tick(1);
        plugin.onDisable();
    }

    public void schedule(Runnable task, long delay) {
        tasks.put(task, currentTick + delay);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
        // Commands the plug-in did not declare, such as eco or say, are not run. The stub only
        // prints them with the sender's name and returns false.
        if (command == null) {
            print("[" + sender.getName() + " ran] " + commandLine);
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public void print(String line) {
        out.println(line);
    }

    /**
     * Returns the server itself, not a separate plug-in manager. registerEvents ignores its plugin
     * argument.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Online players only, matched without case. */
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }
}
