/*
 * Judges five-card hands with a rule built without a joker and one built with a joker, and checks
 * the hand kind and its high-card ranks. The high cards list the ranks that decide the hand,
 * highest first.
 */
package slime.poker.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static slime.poker.TestCards.assertHand;
import static slime.poker.TestCards.judged;

import org.junit.jupiter.api.Test;

import slime.poker.HighRule.Hand;

class FiveCardDrawRuleTest {
	private final FiveCardDrawRule rule = new FiveCardDrawRule(false);
	private final FiveCardDrawRule jokerRule = new FiveCardDrawRule(true);

	/**
	 * A new player for each call keeps one judged hand from affecting the next.
	 */
	private FiveCardDrawPlayer judge(FiveCardDrawRule rule, String cards) {
		return judged(rule, new FiveCardDrawPlayer(1, "A"), cards);
	}

	@Test
	void judgesOneHandOfEachKindWithItsHighCards() {
		// A no-pair hand or a flush lists all five ranks. A straight or straight flush gives only
		// its top rank. Four of a kind gives the quad rank and then the kicker.
		assertHand(Hand.NO_PAIR, "A K 9 7 3", judge(rule, "9c Kd 3s Ah 7h"));
		assertHand(Hand.STRAIGHT, "J", judge(rule, "9h Tc 8d Jd 7s"));
		assertHand(Hand.FLUSH, "K J 9 4 2", judge(rule, "2h 9h Kh 4h Jh"));
		assertHand(Hand.FOUR_OF_A_KIND, "8 A", judge(rule, "8h 8d Ac 8c 8s"));
		assertHand(Hand.STRAIGHT_FLUSH, "T", judge(rule, "6s 8s 7s Ts 9s"));
	}

	@Test
	void aceToFiveIsAStraightToFive() {
		// A-2-3-4-5 counts the ace as low, so the top rank reported is 5, not A.
		assertHand(Hand.STRAIGHT, "5", judge(rule, "3d Ah 5h 2c 4s"));
	}

	@Test
	void fullHouseEitherWay() {
		assertHand(Hand.FULL_HAUSE, "Q 4", judge(rule, "Qh 4c Qd Qs 4h"));
		// The rank of the three comes before the rank of the pair even when the pair is higher, as
		// in 3s full of kings giving "3 K".
		assertHand(Hand.FULL_HAUSE, "3 K", judge(rule, "Kh 3d Ks 3c 3h"));
	}

	@Test
	void pairsAndTripsKeepTheirKickersHighFirst() {
		// The rank that makes the hand comes first, then the remaining kickers in descending
		// order, for example a pair of 5s with K 9 2.
		assertHand(Hand.ONE_PAIR, "5 K 9 2", judge(rule, "5d Kc 9h 5s 2c"));
		assertHand(Hand.TWO_PAIR, "K 5 9", judge(rule, "Kh 5c 9d Ks 5d"));
		assertHand(Hand.THREE_OF_A_KIND, "7 A 2", judge(rule, "7c Ah 7d 2s 7s"));
	}

	@Test
	void theJokerMakesTheBestHandItCan() {
		// With four nines the joker makes a fifth. With 9 T J Q of hearts it completes a straight
		// flush.
		assertHand(Hand.FIVE_OF_A_KIND, "9", judge(jokerRule, "9c 9d Jo 9h 9s"));
		assertEquals(Hand.STRAIGHT_FLUSH, judge(jokerRule, "9h Th Jo Jh Qh").getHand());
		assertEquals(Hand.FLUSH, judge(jokerRule, "2h 7h Jo 9h Kh").getHand());
		assertEquals(Hand.STRAIGHT, judge(jokerRule, "Qc 8s Td Jo 9h").getHand());
		assertEquals(Hand.THREE_OF_A_KIND, judge(jokerRule, "5c Ks 5d Jo 9h").getHand());
		// With no other pair among 2 K 5 9, the best the joker can make is one pair.
		assertEquals(Hand.ONE_PAIR, judge(jokerRule, "2c Ks 5d 9h Jo").getHand());
	}
}
