/*
 * Player for five-card draw that adds nothing to the hand and high-card state it inherits from
 * HighPlayer.
 */
package slime.poker.util;

public class FiveCardDrawPlayer extends HighPlayer {
	public FiveCardDrawPlayer(int id, String name) {
		super(id, name);
	}	
}
