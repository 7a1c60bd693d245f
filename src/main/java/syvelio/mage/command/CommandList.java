/*
 * Keeps the commands of one module in insertion order and looks them up by name with a linear
 * scan; duplicate names are allowed, and lookups return the first match.
 */
package syvelio.mage.command;

import java.util.ArrayList;

import syvelio.mage.command.model.Command;

/**
 * 模块下的命令列表
 */

public class CommandList
{

    // 命令列表
    private ArrayList<Command> commands = new ArrayList<>();

    public CommandList(){}

    public void addCommand(Command cmd){
        commands.add(cmd);
    }

    public boolean containsCommand(String cmdName){

        for(Command cmd:commands){

            if(cmd.getName().equals(cmdName)){
                return true;
            }

        }

        return false;

    }

    /**
     * Returns null when no command has that name; CommandRegistry calls this only after
     * containsCommand has succeeded for the same name.
     */
    public Command findCommand(String cmdName){

        for(Command cmd:commands){

            if(cmd.getName().equals(cmdName)){
                return cmd;
            }

        }

        return null;

    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("--------CMD-------\n");

        for(Command cmd:commands){

            sb.append("  "+cmd.toString()+"\n");

        }

        return sb.toString();

    }
}
