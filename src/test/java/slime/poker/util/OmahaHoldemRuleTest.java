/*
 * Tests Omaha high and low judging, where a hand must use exactly two pocket cards and three board
 * cards. Each case is built so that a hand that ignores this split would be judged differently.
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

/** Cards 0 to 3 are the pocket and 4 to 8 the board. */
class OmahaHoldemRuleTest {
	private final OmahaHoldemRule rule = new OmahaHoldemRule(Card.Rank.EIGHT);
	/**
	 * The player is reused within each test method, and judged resets its cards before every
	 * judgement.
	 */
	private final OmahaHoldemPlayer player = new OmahaHoldemPlayer(1, "A");

	@Test
	void fourSuitedBoardCardsWithOneSuitedPocketCardAreNoFlush() {
		// The board holds four hearts but only Ah in the pocket is a heart, so no flush is
		// possible. The best hand is A 9 from the pocket with K Q 8 from the board.
		assertHand(Hand.NO_PAIR, "A K Q 9 8", judged(rule, player, "9c Ah 4s 7d  3h Kh 2c 8h Qh"));
	}

	@Test
	void aBoardStraightWithoutTwoPocketCardsIsNoStraight() {
		// The board holds 9 T J Q K, but the pocket has nothing to add to it, so the hand falls
		// back to the pocket pair of 2s with K Q J.
		assertHand(Hand.ONE_PAIR, "2 K Q J", judged(rule, player, "2d 5s 2h 6c  Jh 9c Kc Td Qs"));
	}

	@Test
	void aPocketPairWithABoardPairOfItsRankIsFourOfAKind() {
		// Two pocket nines plus two board nines give four of a kind, and the Ah on the board is
		// the kicker.
		assertHand(Hand.FOUR_OF_A_KIND, "9 A", judged(rule, player, "9c Kd 3s 9d  5c 9h Ah 2d 9s"));
	}

	@Test
	void judgesEachHandFromTwoPocketAndThreeBoardCards() {
		assertHand(Hand.FLUSH, "A Q 9 7 3", judged(rule, player, "Ah 9h Kc 2d  Qh 7h 3h Jc 5s"));
		assertHand(Hand.STRAIGHT, "Q", judged(rule, player, "8c 2s 9d 2h  Tc Jh 4d Qs 3c"));
		assertHand(Hand.FULL_HAUSE, "9 5", judged(rule, player, "Ah 5c Kh 5d  9s 2c 9h 3c 9d"));
		// Pocket K K with board Ks 7h 7d gives kings full of sevens.
		assertHand(Hand.FULL_HAUSE, "K 7", judged(rule, player, "4h Kc 2s Kd  7h Ks 3c 7d 9s"));
		assertHand(Hand.THREE_OF_A_KIND, "J K 8", judged(rule, player, "8d Jc 4s 2h  Jh 6d Js Kc 3c"));
		assertHand(Hand.TWO_PAIR, "A 9 K", judged(rule, player, "5s Ac 3h 9d  9c 2c Ad 7s Kh"));
	}

	@Test
	void aLowTakesTwoPocketAndThreeBoardRanksWithAnAceLast() {
		// The pocket offers A, 2 and 3 under the bound and the board offers 4, 5, 6 and 8.
		// Choosing A 2 with 4 5 6 gives 6 5 4 2 A, which beats any choice that uses the 3 or the
		// 8.
		player.setCards(cards("Ks 3h Ac 2d  8s 6h Qd 4c 5d"));
		assertTrue(rule.existLow(player));
		assertArrayEquals(ranks("6 5 4 2 A"), player.getLowCards());
	}

	@Test
	void oneQualifyingPocketRankGivesNoLow() {
		// The board runs 2 to 6, but Ac is the only pocket card under the bound, and two pocket
		// cards are required. So there is no low, and getLowCards is null.
		player.setCards(cards("Ac Kd Qh Js  2h 3c 4d 5s 6d"));
		assertFalse(rule.existLow(player));
		assertNull(player.getLowCards());
	}
}
