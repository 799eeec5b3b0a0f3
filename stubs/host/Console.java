// Stand-in for the host: loads the mod as Fabric Loader does, then drives the stand-in server from standard input.
package host;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

public final class Console {
    private static final String VERBS = "Verbs: /<command>, console <command>, tick <n>, mine <block field>, "
            + "kill <entity type field>, water on|off, hurt <amount>, show, leave, join";

    private Console() {
    }

    /** Arguments: the player's client language (default en_us) and an optional seed for its random. */
    public static void main(String[] args) throws Exception {
        String json;
        try (InputStream in = Console.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Loads only the first main entrypoint, and only as a plain class name; Fabric Loader
        // initializes every listed entry and also accepts object entries with an adapter.
        Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        if (!main.find()) throw new IllegalStateException("fabric.mod.json has no main entrypoint");
        ((ModInitializer) Class.forName(main.group(1)).getDeclaredConstructor().newInstance()).onInitialize();

        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222(server, "Player", args.length > 0 ? args[0] : "en_us");
        if (args.length > 1) player.random = class_5819.method_43049(Long.parseLong(args[1]));
        server.join(player);
        class_2168 console = new class_2168(null, message -> System.out.println("[console] " + message));
        System.out.println("Player joined. " + VERBS);

        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int seen = 0;
        for (String line; (line = stdin.readLine()) != null; ) {
            try {
                run(server, player, console, line.trim());
            } catch (RuntimeException | ReflectiveOperationException e) {
                System.out.println("Cannot do that: " + e);
            }
            for (; seen < player.messages.size(); seen++) System.out.println("[chat] " + player.messages.get(seen));
        }
    }

    private static void run(MinecraftServer server, class_3222 player, class_2168 console, String line)
            throws ReflectiveOperationException {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (line.startsWith("/")) {
            server.execute(player.commandSource(), line);
            return;
        }
        switch (words[0]) {
            case "console" -> server.execute(console, rest);
            case "tick" -> {
                for (int i = Integer.parseInt(rest); i > 0; i--) server.tick();
            }
            case "mine" -> player.mine((class_2248) class_2246.class.getField(rest).get(null));
            case "kill" -> {
                class_1299<?> type = (class_1299<?>) class_1299.class.getField(rest).get(null);
                class_1297 mob = type.method_5888(server.world, null, player.pos, class_3730.field_16462, false, false);
                server.world.method_8649(mob);
                player.kill(mob);
            }
            case "water" -> player.touchingWater = rest.equals("on");
            case "hurt" -> player.method_5643(player.method_48923().method_48831(), Float.parseFloat(rest));
            case "show" -> show(server, player);
            case "leave" -> server.leave(player);
            case "join" -> server.join(player);
            default -> System.out.println(VERBS);
        }
    }

    private static void show(MinecraftServer server, class_3222 player) {
        System.out.println("health " + player.method_6032());
        class_1799[] slots = player.method_31548().main;
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].method_7960()) System.out.println("slot " + i + ": " + slots[i]);
        }
        for (Map.Entry<?, class_1799> e : player.equipment.entrySet()) {
            if (!e.getValue().method_7960()) System.out.println("equipment " + e.getKey() + ": " + e.getValue());
        }
        for (class_1297 e : server.world.entities) {
            String what = e instanceof class_1542 item ? " (" + item.stack + ")" : "";
            System.out.println("entity " + e.method_5864() + what + " at " + e.pos);
        }
        for (class_3213 bar : player.bossBars) {
            System.out.printf("bossbar %s %.0f%%%n", bar.name, bar.percent * 100);
        }
        for (String sidebarLine : player.sidebar()) System.out.println("sidebar " + sidebarLine);
    }
}
