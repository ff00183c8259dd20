/*
 * Hold'em player; adds only a constructor to the high-hand player.
 */
package slime.poker.util;

public class TexasHoldemPlayer extends HighPlayer
	{
	public TexasHoldemPlayer(int id, String name)
		{
		super(id, name);
		}
	}
