/*
 * The start command: runs the app under Robolectric as a phone would (permissions granted,
 * location and Bluetooth on, unless the system properties permissions=ask, gps=off or
 * bluetooth=off say otherwise; the tester stand-in advertising the records of the file named by
 * the system property records, or the first argument), launches MainActivity and acts as the user
 * with the line commands read from standard input, echoing each command and what it printed
 * (see README). The session runs in Robolectric's sandbox, with its own copy of this class, so it
 * reads its settings from the system properties, which every class loader sees.
 */
package tester;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("records", args[0]);
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(Start.class, "session"));
        for (Failure failure : result.getFailures()) {
            System.out.println("failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        Phone phone = new Phone(Paths.get(System.getProperty("records", "stubs/tester/records.txt")),
                !"ask".equals(System.getProperty("permissions")), !"off".equals(System.getProperty("gps")),
                !"off".equals(System.getProperty("bluetooth")));
        phone.launch();
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 2);
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            String arg = w.length > 1 ? w[1] : "";
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "click": phone.click(arg); break;
                    case "type": phone.type(arg.split(" ", 2)[0], arg.contains(" ") ? arg.split(" ", 2)[1] : ""); break;
                    case "row": phone.row(Integer.parseInt(arg)); break;
                    case "chart": phone.tapChart(arg.split(" ")[0], Integer.parseInt(arg.split(" ")[1])); break;
                    case "pick": phone.pick(arg); break;
                    case "back": phone.back(); break;
                    case "wait": phone.pass(Double.parseDouble(arg)); break;
                    case "print": System.out.print(phone.screen()); break;
                    case "png": phone.png(arg); System.out.println("saved " + arg); break;
                    case "start": phone.startWithDevice(arg); break;
                    case "drop": phone.tester.dropLink(); phone.settle(); break;
                    case "refuse": phone.tester.setRefuse(arg.equals("on")); break;
                    case "silent": phone.tester.setSilent(arg.equals("on")); break;
                    case "allow": phone.answerPermissions(true); break;
                    case "deny": phone.answerPermissions(false); break;
                    default: System.out.println("unknown command: " + w[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }
}
