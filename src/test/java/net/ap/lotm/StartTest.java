/*
 * Starts the server with standard input holding one "/sequence get" line and standard output
 * captured. It then checks that the printed reply shows Dev with the default sequence lotm:none.
 */
package net.ap.lotm;

import java.io.*;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    @Test
    void typedCommandIsAnswered() throws IOException {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("/sequence get\n".getBytes()));
            System.setOut(new PrintStream(printed, true));
            Main.main(new String[0]);
        } finally {
            // The finally block puts the real streams back even if the server throws.
            System.setIn(in);
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Dev has sequence lotm:none"));
    }
}
