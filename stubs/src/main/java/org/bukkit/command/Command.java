// Stand-in for the Bukkit API.
package org.bukkit.command;

public abstract class Command {
    protected String usageMessage;

    protected Command(String name) {
        usageMessage = "/" + name;
    }

    /**
     * Keeps null; Bukkit stores empty instead.
     */
    public Command setUsage(String usage) {
        usageMessage = usage;
        return this;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
