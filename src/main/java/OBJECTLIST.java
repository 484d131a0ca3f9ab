/**
 * Fixed array of 100 OBJECT slots. add appends at itemcount, delete shifts later entries down, and
 * deleteAll clears the used slots.
 */
class OBJECTLIST
{
	public int itemcount = 0;
	public OBJECT[] list = new OBJECT[100];
	public OBJECTLIST()
	{

	}
	public void add(OBJECT ob)
	{

		list[itemcount] = ob;
		itemcount ++;

	}
	public void delete(int n)
	{

		list[n] = null;
		for (int i=n;i<(100-1);i++)
		{
			list[i]=list[i+1];
		}
		itemcount --;
	}
	public void deleteAll()
	{

		for (int i=0;i<itemcount;i++)
		{
			list[i] = null;
		}

		itemcount = 0;
	}
}
