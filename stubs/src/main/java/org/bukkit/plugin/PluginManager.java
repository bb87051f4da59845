// Stand-in for the Bukkit API, which no registry serves here: only what the plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private record Handler(Class<?> event, Listener listener, Method method, Plugin plugin) {
	}

	private final File pluginsFolder;
	private final Logger logger;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(File pluginsFolder, Logger logger) {
		this.pluginsFolder = pluginsFolder;
		this.logger = logger;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<Plugin> getPlugins() {
		return plugins.values();
	}

	/** Loads a plug-in jar (or class folder) from its plugin.yml, with its commands, as Bukkit does. */
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(File file) throws Exception {
		// Reads only main, name and each command's aliases and usage from plugin.yml, unlike
		// Bukkit, which also checks declared dependencies.
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		List<Command> commands = new ArrayList<>();
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, declared) -> {
			Map<String, Object> values = Objects.requireNonNullElse(declared, Map.of());
			commands.add(new Command(name, (List<String>) values.getOrDefault("aliases", List.of()),
					(String) values.getOrDefault("usage", "/" + name), plugin));
		});
		return addPlugin(plugin, (String) description.get("name"), commands);
	}

	public Plugin addPlugin(JavaPlugin plugin, String name, List<Command> commands) {
		plugin.init(name, new File(pluginsFolder, name), commands);
		plugins.put(name, plugin);
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
			((JavaPlugin) plugin).setEnabled(false);
		}
	}

	public void disablePlugins() {
		for (Plugin plugin : plugins.values()) {
			((JavaPlugin) plugin).setEnabled(false);
		}
	}

	/** Registers each @EventHandler method for the event type it takes. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Skips inherited handler methods, unlike Bukkit, which also takes the listener's public
		// inherited ones.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				method.setAccessible(true);
				handlers.add(new Handler(method.getParameterTypes()[0], listener, method, plugin));
			}
		}
	}

	/**
	 * Runs every handler whose parameter type fits, in registration order, unlike Bukkit, which
	 * orders handlers by their EventPriority and honours ignoreCancelled.
	 */
	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			if (handler.event().isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(),
							e instanceof InvocationTargetException ? e.getCause() : e);
				}
			}
		}
	}
}
