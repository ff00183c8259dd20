/*
 * Tests seven-card stud with an eight-or-better low: a high hand, choosing the five best low
 * ranks, and the cases that leave no low.
 */
package slime.poker.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static slime.poker.TestCards.assertHand;
import static slime.poker.TestCards.cards;
import static slime.poker.TestCards.judged;
import static slime.poker.TestCards.ranks;

import org.junit.jupiter.api.Test;

import slime.poker.Card;
import slime.poker.HighRule.Hand;

class SevenCardStudRuleTest {
	private final SevenCardStudRule rule = new SevenCardStudRule(Card.Rank.EIGHT);
	private final SevenCardStudPlayer player = new SevenCardStudPlayer(1, "A");

	@Test
	void judgesTheHighHand() {
		// Four nines with the Ac as the kicker, chosen from seven cards.
		assertHand(Hand.FOUR_OF_A_KIND, "9 A", judged(rule, player, "9c Kd 9d 2h 9h Ac 9s"));
	}

	@Test
	void aLowTakesTheFiveLowestRanksWithAnAceLast() {
		// Excluding the kings leaves exactly five qualifying ranks, 8 6 3 2 A, with the ace
		// counted lowest.
		player.setCards(cards("Kc 8c 2h Ah 6d Kd 3s"));
		assertTrue(rule.existLow(player));
		assertArrayEquals(ranks("8 6 3 2 A"), player.getLowCards());

		// Six ranks qualify, 3 to 8, so the five lowest are kept and the 8 is dropped.
		player.setCards(cards("8c 3d 7d Kh 5s 4c 6h"));
		assertTrue(rule.existLow(player));
		assertArrayEquals(ranks("7 6 5 4 3"), player.getLowCards());
	}

	@Test
	void pairedRanksAndRanksAboveTheBoundDoNotCount() {
		// A 6 5 4 3 qualifies even though K and Q are in the hand.
		player.setCards(cards("Ah 6d 5s 4c 3d Kh Qs"));
		assertTrue(rule.existLow(player));

		// 9 and K are above the bound, and the pair of sevens counts only once, which leaves four
		// distinct ranks: 7 5 3 2. That is too few, so there is no low and the low cards are null.
		player.setCards(cards("9c 7d 7h 5s 3c 2d Kh"));
		assertFalse(rule.existLow(player));
		assertNull(player.getLowCards());
	}
}
