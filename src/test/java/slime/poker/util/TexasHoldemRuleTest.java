/*
 * Tests Texas hold'em judging as the best five of seven cards. It covers straights, flushes and
 * full houses that are easy to misjudge, and judging the same player twice.
 */
package slime.poker.util;

import static slime.poker.TestCards.assertHand;
import static slime.poker.TestCards.judged;

import org.junit.jupiter.api.Test;

import slime.poker.HighRule.Hand;

class TexasHoldemRuleTest {
	private final TexasHoldemRule rule = new TexasHoldemRule();
	private final TexasHoldemPlayer player = new TexasHoldemPlayer(1, "A");

	@Test
	void judgesTheBestFiveOfSeven() {
		assertHand(Hand.STRAIGHT_FLUSH, "K", judged(rule, player, "2c Th Kh 9h 2d Qh Jh"));
		assertHand(Hand.THREE_OF_A_KIND, "7 A K", judged(rule, player, "7c Ah 4d 7d 2s Kc 7s"));
		assertHand(Hand.ONE_PAIR, "5 A K 9", judged(rule, player, "5d Kc 9h 3d 5s 2c Ah"));
		assertHand(Hand.NO_PAIR, "A K J 9 5", judged(rule, player, "5d Kc 9h 3d Js 2c Ah"));
	}

	@Test
	void aMixedStraightBesideAnUnrelatedFlushIsAFlush() {
		// 9 T J Q K forms a straight of mixed suits, while five hearts (9 2 T 4 J) form a flush.
		// The flush ranks higher and wins.
		assertHand(Hand.FLUSH, "J T 9 4 2", judged(rule, player, "Qc 9h 2h Kd Th 4h Jh"));
	}

	@Test
	void twoTripsMakeAFullHouseOfTheHigherOverTheLower() {
		// Trips of both 9 and K make a full house with the higher rank as the three: K over 9.
		assertHand(Hand.FULL_HAUSE, "K 9", judged(rule, player, "9h Kc 2s 9c Kd 9d Ks"));
	}

	@Test
	void aceToFiveAmongSevenIsAStraightToFive() {
		assertHand(Hand.STRAIGHT, "5", judged(rule, player, "Kc 4s Ah 9d 2c 5h 3d"));
	}

	@Test
	void threePairsMakeTwoPairWithTheBestKicker() {
		// Three pairs K, Q and 8 keep the top two pairs. The third pair's 8 becomes the kicker
		// because it is the best card left.
		assertHand(Hand.TWO_PAIR, "K Q 8", judged(rule, player, "8c Kc 3s Qh Kd 8d Qs"));
	}

	@Test
	void aFlushJudgedEarlierLeavesNothingForTheNextHand() {
		assertHand(Hand.FLUSH, "K J 9 4 2", judged(rule, player, "2h 9h Kh 4h Jh 3c 5d"));
		// The second judgement on the same player must come out as a straight, with nothing kept
		// from the flush before it.
		assertHand(Hand.STRAIGHT, "K", judged(rule, player, "9c Td Jh Qs Kc 2d 3h"));
	}
}
