/*
 * Holds one service's name with its message and command lines, storing and returning the given
 * lists directly.
 */
package mk.vmkk.itemshopmanager.objects;

import java.util.List;

public class Service
{
    private String name;
    private List<String> messages;
    private List<String> commands;


    public Service(String name, List<String> messages, List<String> commands)
    {
        this.name = name;
        this.messages = messages;
        this.commands = commands;
    }

    public String getName()
    {
        return name;
    }

    public List<String> getMessages()
    {
        return messages;
    }

    public List<String> getCommands()
    {
        return commands;
    }
}
