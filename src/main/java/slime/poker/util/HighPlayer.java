/*
 * Holds the hand and high-card ranks that a HighRule writes during judging. It sorts the player's
 * cards in descending order, and the rule's positional checks depend on that order.
 */
package slime.poker.util;

import java.util.Arrays;
import java.util.Collections;

import slime.poker.Card;
import slime.poker.HighJudgeable;
import slime.poker.HighRule;
import slime.poker.Player;

public class HighPlayer extends Player implements HighJudgeable {
	private HighRule.Hand hand;
	private Card.Rank[] highCards;

	public HighPlayer(int id, String name) {
		super(id, name);
	}

	@Override
	public HighRule.Hand getHand() {
		return hand;
	}

	@Override
	public void setHand(HighRule.Hand hand) {
		this.hand = hand;
	}

	@Override
	public Card.Rank[] getHighCards() {
		return highCards;
	}

	@Override
	public void setHighCards(Card.Rank[] highCards) {
		this.highCards = highCards;
	}
	
	/**
	 * Sorts the array from getCards in place, which places equal ranks next to each other.
	 */
	@Override
	protected void sortCards() {
		Arrays.sort(getCards(), Collections.reverseOrder());
	}
}
