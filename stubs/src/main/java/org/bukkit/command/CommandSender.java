// Stand-in for Bukkit's CommandSender: messages are printed.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    default void sendMessage(String message) {
        System.out.println("[to " + getName() + "] " + message);
    }
}
