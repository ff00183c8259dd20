/*
 * Hold'em high rule: seven-card judging, with five board and two pocket cards.
 */
package slime.poker.util;

public class TexasHoldemRule extends SevenCardPokerHighRule
	{
	public static final int BOARD_COUNT = 5;
	public static final int POCKET_COUNT = 2;

	public TexasHoldemRule()
		{
		/*
		초기화할 내용이 없다
		*/
		}
	}
