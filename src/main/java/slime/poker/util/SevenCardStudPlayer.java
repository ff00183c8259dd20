/*
 * High-hand player that also keeps the low hand's ranks, which the stud rule's existLow writes or
 * clears to null.
 */
package slime.poker.util;

import slime.poker.Card;
import slime.poker.LowJudgeable;

public class SevenCardStudPlayer extends HighPlayer implements LowJudgeable
	{
	private Card.Rank[] lowCards;

	public SevenCardStudPlayer(int id, String name)
		{
		super(id, name);
		}

	@Override
	public Card.Rank[] getLowCards()
		{
		return lowCards;
		}

	@Override
	public void setLowCards(Card.Rank[] lowCards)
		{
		this.lowCards = lowCards;
		}
	}
