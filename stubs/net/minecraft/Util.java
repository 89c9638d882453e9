// Stand-in for Minecraft's Util: the platform prints each link instead of opening a browser.
package net.minecraft;

public class Util {

    public enum OS {
        ANY;

        public void m_137646_(String url) {
            System.out.println("link opened: " + url);
        }
    }

    public static OS m_137581_() {
        return OS.ANY;
    }
}
