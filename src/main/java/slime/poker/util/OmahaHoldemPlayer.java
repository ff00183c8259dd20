/*
 * Extends HighPlayer with a low-card array. It sorts the cards as two separate descending runs:
 * the first POCKET_COUNT cards, then the rest up to CARD_COUNT.
 */
package slime.poker.util;

import java.util.Arrays;
import java.util.Collections;

import slime.poker.Card;
import slime.poker.LowJudgeable;

public class OmahaHoldemPlayer extends HighPlayer implements LowJudgeable {
	private Card.Rank[] lowCards;
	
	public OmahaHoldemPlayer(int id, String name) {
		super(id, name);
	}

	@Override
	public Card.Rank[] getLowCards() {
		return lowCards;
	}

	@Override
	public void setLowCards(Card.Rank[] lowCards) {
		this.lowCards = lowCards;
	}	
	
	/**
	 * Sorting the two ranges apart keeps the pocket cards ahead of the others, whatever their
	 * ranks.
	 */
	@Override
	protected void sortCards() {
		Arrays.sort(getCards(), 0, OmahaHoldemRule.POCKET_COUNT, Collections.reverseOrder());
		Arrays.sort(getCards(), OmahaHoldemRule.POCKET_COUNT, OmahaHoldemRule.CARD_COUNT, Collections.reverseOrder());
	}
}
