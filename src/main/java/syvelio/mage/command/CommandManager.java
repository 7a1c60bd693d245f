/*
 * Lazily created singleton facade that forwards adding, finding and printing of commands to the
 * CommandRegistry singleton, and holds no state of its own.
 */
package syvelio.mage.command;

import syvelio.mage.command.model.Command;

public class CommandManager
{
    // 单例
    public static CommandManager instance;

    public static CommandManager getInstance()
    {
        if (instance == null)
        {
            instance = new CommandManager();
        }
        return instance;
    }

    private CommandManager()
    {
        super();
    }

    @Override
    public String toString()
    {
        return CommandRegistry.getInstance().toString();
    }

    /**
     * 添加命令
     *
     * @param moduleId ,模块id
     * @param cmd      ,命令
     */
    public void addCommand(String moduleId, Command cmd)
    {
        CommandRegistry.getInstance().addCommand(moduleId, cmd);
    }

    /**
     * 查找命令
     *
     * @param cmdName ，命令名字
     * @return 命令对象
     */
    public Command findCommand(String cmdName)
    {
        // Searches across all modules, so the module id used when adding is not needed to find a
        // command; null means no match.
        return CommandRegistry.getInstance().findCommand(cmdName);
    }
}
