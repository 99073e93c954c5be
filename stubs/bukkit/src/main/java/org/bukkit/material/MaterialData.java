// Stand-in of the Bukkit API: a block type by id.
package org.bukkit.material;

public class MaterialData
{
	int id;

	public MaterialData(int id)
	{
		this.id = id;
	}

	public int getItemTypeId()
	{
		return id;
	}
}
