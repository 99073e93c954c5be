/*
 * Adds extra item drops when a player kills certain mobs. On enable, the plugin writes default
 * settings into its config, copies each mob's on/off switch and item list into fields, and only
 * then registers itself for death events. onEntityDeath matches the dead entity's type against one
 * branch per mob. It picks a random entry from that mob's list, parses it as an item id with an
 * optional data value, and drops the stack where the mob died. Some branches add rules: endermen
 * also drop their carried block, slimes must be large, wolves must be angry, and powered creepers
 * can switch to a separate list.
 */
package com.bw2801.plugins.monsterdrop;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin entry point and its own event listener, so registerEvents receives this
 * instance twice.
 */
public class Monsterdrop extends JavaPlugin implements Listener{

		
		/**
		 * Item pools per mob, filled by initAll from the config key of the same name; each entry
		 * is an item id, optionally followed by a colon and a data value, for example "35:4".
		 */
		public List<String> enderman;
		public List<String> zombie;
		public List<String> skeleton;
		public List<String> magmacube;
		public List<String> blaze;
		public List<String> giant;
		public List<String> ghast;
		public List<String> pigzombie;
		public List<String> spider;
		public List<String> cavespider;
		public List<String> creeper;
		/**
		 * Only read inside the creeper branch, so a powered creeper uses this pool only when both
		 * bcreeper and bpoweredcreeper are true.
		 */
		public List<String> poweredcreeper;
		public List<String> silverfish;
		public List<String> slime;
		public List<String> wolf;
		/**
		 * Per-mob switches read from the config.<mob> keys; a false value skips that mob's branch
		 * entirely, so its list is never read.
		 */
		public boolean benderman;
		public boolean bzombie;
		public boolean bskeleton;
		public boolean bmagmacube;
		public boolean bblaze;
		public boolean bgiant;
		public boolean bghast;
		public boolean bpigzombie;
		public boolean bspider;
		public boolean bcavespider;
		public boolean bcreeper;
		public boolean bpoweredcreeper;
		public boolean bsilverfish;
		public boolean bslime;
		public boolean bwolf;
		
		
		public void onDisable()
		{
			System.out.println(this + " disabled!");
		}
		
		public void onEnable()
		{
			// Defaults must be written before initAll reads them, and the fields must be filled
			// before registerEvents, otherwise the first death event could reach null lists.
			this.loadConfig();
			this.initAll();
			getServer().getPluginManager().registerEvents(this, this);
			System.out.println(this + " enabled!");
		}
		
		
		//Events
		
		
		@EventHandler
		
		public void onEntityDeath(EntityDeathEvent event)
		{
			
			// A new Random per event supplies both the list index and the amount.
			Random ran = new Random();
			// getKiller gives null when no player caused the death, and instanceof is false for
			// null, so such deaths drop nothing extra.
			if(event.getEntity().getKiller() instanceof Player){
				
			// Only the first matching branch runs; each branch also needs its mob's switch, so a
			// disabled mob falls through every branch and gets no extra drop.
			if(event.getEntityType() == EntityType.ENDERMAN && benderman == true){
							
							// nextInt throws IllegalArgumentException when the list is empty, so
							// every enabled mob needs at least one entry in its pool.
							int position = ran.nextInt(enderman.size());
							
							// Splitting "35:4" gives ["35", "4"], while a bare "35" gives the
							// one-element array ["35"].
							String[] split = enderman.get(position).split(":");
							
							// A non-numeric id throws NumberFormatException here, outside the try,
							// so the exception leaves the handler and nothing drops for this
							// death.
							int item = Integer.parseInt(split[0]);
							// nextInt(2) yields 0 or 1, so the stack holds either zero or one
							// item.
							int amount = ran.nextInt(2);
							Location loc = event.getEntity().getLocation();
							// The stack without a data value is built first so that it is the one
							// dropped when the entry has no usable data part.
							ItemStack stack = new ItemStack(item, amount);
							try
							{
							// With no colon, split has one element and split[1] throws, so the
							// catch keeps the plain stack; the byte cast wraps large values, for
							// example 300 becomes 44.
							byte type = (byte) Integer.parseInt(split[1]);
							
							stack = new ItemStack(item, amount, type);
							}
							//Kein gültiger Datenwert angegeben
							catch(Exception e)
							{
								
							}
							
							loc.getWorld().dropItem(loc, stack);
							//Hand
							int itemInHand = ((Enderman)event.getEntity()).getCarriedMaterial().getItemTypeId();
							// nextInt(3) + 1 gives 1 to 3 carried blocks, unlike the 0 or 1 amount
							// of the list item.
							int amountInHand = ran.nextInt(3) + 1;
							if(itemInHand != 0){
								ItemStack stackInHand = new ItemStack(itemInHand, amountInHand);
								
								loc.getWorld().dropItem(loc, stackInHand);
								
								}
							
					}
			
			
					else if(event.getEntityType() == EntityType.SLIME && bslime == true)
					{
						int position = ran.nextInt(slime.size());
						
						String[] split = slime.get(position).split(":");
						
						int item = Integer.parseInt(split[0]);
						int amount = ran.nextInt(2);
						Location loc = event.getEntity().getLocation();
						ItemStack stack = new ItemStack(item, amount);
						try
						{
						byte type = (byte) Integer.parseInt(split[1]);
						
						stack = new ItemStack(item, amount, type);
						}
						//Kein gültiger Datenwert angegeben
						catch(Exception e)
						{
							
						}
						
							// Sizes 0 to 3 are all excluded, so only a slime of size 4 or more, or
							// a negative size, drops the item; smaller slimes still parse an entry
							// but drop nothing.
							if(((Slime)event.getEntity()).getSize() != 1 && ((Slime)event.getEntity()).getSize() != 2 && ((Slime)event.getEntity()).getSize() != 3 && ((Slime)event.getEntity()).getSize() != 0)
							{
								loc.getWorld().dropItem(loc, stack);
							}
						
					}
				
					else if(event.getEntityType() == EntityType.ZOMBIE && bzombie == true)
				{
					// The zombie, giant, ghast, skeleton, spider, cave spider, pig zombie,
					// silverfish, blaze and magma cube branches all follow this plain pick, parse
					// and drop sequence with no extra condition on the drop.
					int position = ran.nextInt(zombie.size());
					
					String[] split = zombie.get(position).split(":");
					
					int item = Integer.parseInt(split[0]);
					int amount = ran.nextInt(2);
					Location loc = event.getEntity().getLocation();
					ItemStack stack = new ItemStack(item, amount);
					try
					{
					byte type = (byte) Integer.parseInt(split[1]);
					
					stack = new ItemStack(item, amount, type);
					}
					//Kein gültiger Datenwert angegeben
					catch(Exception e)
					{
						
					}
					
						loc.getWorld().dropItem(loc, stack);
					
				}
	
			else if(event.getEntityType() == EntityType.GIANT && bgiant == true)
			{
				int position = ran.nextInt(giant.size());
				
				String[] split = giant.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
					loc.getWorld().dropItem(loc, stack);
				
			}
			else if(event.getEntityType() == EntityType.GHAST && bghast == true)
			{
				int position = ran.nextInt(ghast.size());
				
				String[] split = ghast.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
					loc.getWorld().dropItem(loc, stack);
				
			}
			else if(event.getEntityType() == EntityType.SKELETON && bskeleton == true)
			{
				int position = ran.nextInt(skeleton.size());
				
				String[] split = skeleton.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
					loc.getWorld().dropItem(loc, stack);
				
			}
			else if(event.getEntityType() == EntityType.SPIDER && bspider == true)
			{
				int position = ran.nextInt(spider.size());
				
				String[] split = spider.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
					loc.getWorld().dropItem(loc, stack);
				
			}
			else if(event.getEntityType() == EntityType.CAVE_SPIDER && bcavespider == true)
			{
				int position = ran.nextInt(cavespider.size());
				
				String[] split = cavespider.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
					loc.getWorld().dropItem(loc, stack);
				
			}
			else if(event.getEntityType() == EntityType.PIG_ZOMBIE && bpigzombie == true)
			{
				int position = ran.nextInt(pigzombie.size());
				
				String[] split = pigzombie.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
					loc.getWorld().dropItem(loc, stack);
				
			}
			else if((event.getEntityType() == EntityType.WOLF) && bwolf == true)
			{
				int position = ran.nextInt(wolf.size());
				
				String[] split = wolf.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
				// Only angry wolves drop the picked item; for any other wolf the entry is still
				// parsed, but the stack is discarded.
				boolean angry = ((Wolf)event.getEntity()).isAngry();
				
					if(angry == true)
					{
						loc.getWorld().dropItem(loc, stack);
					}
				
			}
			else if((event.getEntityType() == EntityType.SILVERFISH)&& bsilverfish == true)
			{
				int position = ran.nextInt(silverfish.size());
				
				String[] split = silverfish.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
					loc.getWorld().dropItem(loc, stack);
				
			}
			
			else if(event.getEntityType() == EntityType.CREEPER && bcreeper == true)
			{
				int position = ran.nextInt(creeper.size());
				
				String[] split = creeper.get(position).split(":");
				
				int item = Integer.parseInt(split[0]);
				int amount = ran.nextInt(2);
				Location loc = event.getEntity().getLocation();
				ItemStack stack = new ItemStack(item, amount);
				try
				{
				byte type = (byte) Integer.parseInt(split[1]);
				
				stack = new ItemStack(item, amount, type);
				}
				//Kein gültiger Datenwert angegeben
				catch(Exception e)
				{
					
				}
				
				// A powered creeper with bpoweredcreeper on replaces the normal pick with one from
				// poweredcreeper and reuses the same amount; otherwise the normal creeper stack is
				// kept, so exactly one stack drops either way.
				boolean powered = ((Creeper)event.getEntity()).isPowered();
				
					if(powered == true && bpoweredcreeper == true)
					{
						
					
					// The poweredcreeper pool must also be non-empty here, for the same nextInt
					// reason as the other pools.
					position = ran.nextInt(poweredcreeper.size());
					
					split = poweredcreeper.get(position).split(":");
					
					item = Integer.parseInt(split[0]);
					
					// The stack is rebuilt without data first, so an entry with no data part does
					// not keep the normal creeper item.
					stack = new ItemStack(item, amount);
					try
					{
					byte type = (byte) Integer.parseInt(split[1]);
					
					stack = new ItemStack(item, amount, type);
					}
					//Kein gültiger Datenwert angegeben
					catch(Exception e)
					{
						
					}
					}
					
					// This sits outside the powered check, so it drops whichever stack was
					// assigned last.
					loc.getWorld().dropItem(loc, stack);
					
					
					
			}
			else if(event.getEntityType() == EntityType.BLAZE && bblaze == true)
			{
					int position = ran.nextInt(blaze.size());
				
					String[] split = blaze.get(position).split(":");
				
					int item = Integer.parseInt(split[0]);
					int amount = ran.nextInt(2);
					Location loc = event.getEntity().getLocation();
					ItemStack stack = new ItemStack(item, amount);
					try
					{
					byte type = (byte) Integer.parseInt(split[1]);
				
					stack = new ItemStack(item, amount, type);
					}
					//Kein gültiger Datenwert angegeben
					catch(Exception e)
					{
					
					}
				
						loc.getWorld().dropItem(loc, stack);
				
			}
				else if(event.getEntityType() == EntityType.MAGMA_CUBE && bmagmacube == true)
				{
					// This is the last branch; mob types not handled above reach the end of the
					// handler without an extra drop.
					int position = ran.nextInt(magmacube.size());
					
					String[] split = magmacube.get(position).split(":");
				
					int item = Integer.parseInt(split[0]);
					int amount = ran.nextInt(2);
					Location loc = event.getEntity().getLocation();
					ItemStack stack = new ItemStack(item, amount);
					try
					{
					byte type = (byte) Integer.parseInt(split[1]);
					
					stack = new ItemStack(item, amount, type);
					}
					//Kein gültiger Datenwert angegeben
					catch(Exception e)
					{
						
					}
					
						loc.getWorld().dropItem(loc, stack);
					
				}
			
			}
								
		}
		
		
		//Config
		
		public void loadConfig()
		{
			// The default pools hold bare ids with no data part, so every default entry takes the
			// catch path and drops a stack without a data value.
			String[] enderman2 = {"267","292","256","257","258"};
			String[] zombie2 = {"268","269","270","271","290"};
			String[] creeper2 = {"283","284","285","286","294"};
			String[] poweredcreeper2 = {"310","311","312","313"};
			String[] skeleton2 = {"283","284","285","286","294"};
			String[] spider2 = {"283","284","285","286","294"};
			String[] cavespider2 = {"267","292","256","257","258"};
			String[] blaze2 = {"267","292","256","257","258"};
			String[] ghast2 = {"276","277","278","279","293"};
			String[] giant2 = {"276","277","278","279","293"};
			String[] magmacube2 = {"267","292","256","257","258"};
			String[] pigzombie2 = {"283","284","285","286","294"};
			String[] silverfish2 = {"276","277","278","279","293"};
			String[] slime2 = {"268","269","270","271","290"};
			String[] wolf2 = {"268","269","270","271","290"};
			
			// addDefault only registers values in memory; copyDefaults(true) then fills in any key
			// missing from the loaded config, and saveConfig writes the result, so values a server
			// owner already set are kept.
			getConfig().addDefault("config.enderman", true);
			getConfig().addDefault("config.zombie", true);
			getConfig().addDefault("config.creeper", true);
			getConfig().addDefault("config.poweredcreeper", true);
			getConfig().addDefault("config.skeleton", true);
			getConfig().addDefault("config.spider", true);
			getConfig().addDefault("config.cavespider", true);
			getConfig().addDefault("config.blaze", true);
			getConfig().addDefault("config.ghast", true);
			getConfig().addDefault("config.giant", true);
			getConfig().addDefault("config.magmacube", true);
			getConfig().addDefault("config.pigzombie", true);
			getConfig().addDefault("config.silverfish", true);
			getConfig().addDefault("config.slime", true);
			getConfig().addDefault("config.wolf", true);
			// List defaults sit at top-level keys named after each mob, separate from the boolean
			// switches under the config section.
			getConfig().addDefault("enderman", Arrays.asList(enderman2));
			getConfig().addDefault("zombie", Arrays.asList(zombie2));
			getConfig().addDefault("creeper", Arrays.asList(creeper2));
			getConfig().addDefault("poweredcreeper", Arrays.asList(poweredcreeper2));
			getConfig().addDefault("skeleton", Arrays.asList(skeleton2));
			getConfig().addDefault("spider", Arrays.asList(spider2));
			getConfig().addDefault("cavespider", Arrays.asList(cavespider2));
			getConfig().addDefault("blaze", Arrays.asList(blaze2));
			getConfig().addDefault("ghast", Arrays.asList(ghast2));
			getConfig().addDefault("giant", Arrays.asList(giant2));
			getConfig().addDefault("magmacube", Arrays.asList(magmacube2));
			getConfig().addDefault("pigzombie", Arrays.asList(pigzombie2));
			getConfig().addDefault("silverfish", Arrays.asList(silverfish2));
			getConfig().addDefault("slime", Arrays.asList(slime2));
			getConfig().addDefault("wolf", Arrays.asList(wolf2));
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		
		/**
		 * Copies the merged config into the fields. Because it reads at call time, later edits to
		 * the config take effect only when this runs again, and in the code shown only onEnable
		 * calls it.
		 */
		public void initAll()
		{
			enderman = getConfig().getStringList("enderman");
			zombie = getConfig().getStringList("zombie");
			spider = getConfig().getStringList("spider");
			cavespider = getConfig().getStringList("cavespider");
			creeper = getConfig().getStringList("creeper");
			poweredcreeper = getConfig().getStringList("poweredcreeper");
			slime = getConfig().getStringList("slime");
			blaze = getConfig().getStringList("blaze");
			giant = getConfig().getStringList("giant");
			ghast = getConfig().getStringList("ghast");
			silverfish = getConfig().getStringList("silverfish");
			pigzombie = getConfig().getStringList("pigzombie");
			wolf = getConfig().getStringList("wolf");
			skeleton = getConfig().getStringList("skeleton");
			magmacube = getConfig().getStringList("magmacube");
			
			// After loadConfig has run, each switch reads true unless the config file sets it to
			// false.
			benderman = getConfig().getBoolean("config.enderman");
			bzombie = getConfig().getBoolean("config.zombie");
			bspider = getConfig().getBoolean("config.spider");
			bcavespider = getConfig().getBoolean("config.cavespider");
			bcreeper = getConfig().getBoolean("config.creeper");
			bpoweredcreeper = getConfig().getBoolean("config.poweredcreeper");
			bslime = getConfig().getBoolean("config.slime");
			bblaze = getConfig().getBoolean("config.blaze");
			bgiant = getConfig().getBoolean("config.giant");
			bghast = getConfig().getBoolean("config.ghast");
			bsilverfish = getConfig().getBoolean("config.silverfish");
			bpigzombie = getConfig().getBoolean("config.pigzombie");
			bwolf = getConfig().getBoolean("config.wolf");
			bskeleton = getConfig().getBoolean("config.skeleton");
			bmagmacube = getConfig().getBoolean("config.magmacube");
		}
	}
