// Stand-in of the Bukkit API: keeps the @EventHandler methods of listeners and passes events to them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	record Handler(Listener listener, Method method, Plugin plugin)
	{
	}

	List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin)
	{
		// Only public methods are found here. Bukkit also registers the listener class's own
		// non-public handler methods.
		for (Method m : listener.getClass().getMethods())
		{
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1)
			{
				handlers.add(new Handler(listener, m, plugin));
			}
		}
	}

	public void callEvent(Object event)
	{
		for (Handler h : handlers)
		{
			if (!h.method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				h.method.invoke(h.listener, event);
			}
			catch (InvocationTargetException | IllegalAccessException e)
			{
				Throwable t = e.getCause() != null ? e.getCause() : e;
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.plugin + ": " + t);
			}
		}
	}
}
