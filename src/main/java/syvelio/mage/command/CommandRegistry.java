/*
 * Stores commands grouped by module id in a HashMap of CommandList, reached through a lazily
 * created singleton. addCommand checks the module id, the command and its name, throwing
 * MageRuntimeException on any of them, and creates the module's list on first use. findCommand
 * checks the modules in HashMap iteration order, which is unspecified, so when two modules share a
 * command name, which one is returned is not fixed.
 */
package syvelio.mage.command;

import androidx.annotation.NonNull;

import syvelio.mage.command.model.Command;
import syvelio.mage.exceptions.MageRuntimeException;
import syvelio.mage.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CommandRegistry
{

    private HashMap<String, CommandList> modules;

    public static CommandRegistry instance;

    public static CommandRegistry getInstance()
    {
        if (instance == null)
            instance = new CommandRegistry();
        return instance;
    }

    private CommandRegistry()
    {
        if (modules == null)
            modules = new HashMap<>();
    }

    @Override
    public String toString()
    {

        StringBuilder sb = new StringBuilder();
        sb.append("----CmdCache---Size: " + modules.size() + " ----\n");

        for (Map.Entry<String, CommandList> rowModule : modules.entrySet())
        {

            sb.append("==========Module:" + rowModule.getKey() + "=========\n");
            sb.append(rowModule.getValue().toString() + "\n");

        }

        return sb.toString();

    }

    public void addCommand(@NonNull String moduleId, @NonNull Command cmd)
    {
        if (StringUtils.isEmpty(moduleId))
            throw new MageRuntimeException("moduleId为空,如使用命令系统,请在<Module/>中添加id属性!");
        if (cmd == null) throw new MageRuntimeException("cmd = null,请检查<Cmd/>是否配置正确!");
        if (StringUtils.isEmpty(cmd.getName()))
            throw new MageRuntimeException("Cmd属性错误,请在<Cmd/>中配置name属性!");

        // The first command for a module creates its list; later ones are appended to it.
        if (!modules.containsKey(moduleId)) modules.put(moduleId, new CommandList());

        modules.get(moduleId).addCommand(cmd);
    }

    public Command findCommand(String cmdName)
    {

        for (Map.Entry<String, CommandList> rowModule : modules.entrySet())
        {

            if (rowModule.getValue().containsCommand(cmdName))
                return rowModule.getValue().findCommand(cmdName);

        }

        return null;

    }
}
