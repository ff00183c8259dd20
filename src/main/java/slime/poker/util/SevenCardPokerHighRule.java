/*
 * Classifies a seven-card high hand by writing a category and tie-break ranks into the judged
 * object. The checks read the cards as sorted by rank, highest first, so equal ranks sit side by
 * side and the first card outside a group is its best kicker. judgeHand runs the checks from
 * strongest to weakest and stops at the first match. isFlush stores a suit that isStraight reads
 * next, so the two must run in that order on the same hand.
 */
package slime.poker.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import slime.poker.Card;
import slime.poker.HighJudgeable;
import slime.poker.HighRule;

public class SevenCardPokerHighRule implements HighRule
	{
	public static final int CARD_COUNT = 7;
	private static final int FIRST = 0;
	private static final int SECOND = 1;
	private static final int THIRD = 2;
	private static final int FOURTH = 3;
	private static final int FIFTH = 4;
	private static final int SIXTH = 5;
	private static final int SEVENTH = 6;

	/**
	 * Suit with JUDGE_COUNT cards found by the last isFlush call, or null; isStraight reads it
	 * only when the hand is FLUSH.
	 */
	private Card.Suit flushSuit;

	@Override
	public boolean isFiveOfAKind(HighJudgeable high_judgeable)
		{
		return false;
		}

	@Override
	public synchronized boolean isStraightFlush(HighJudgeable high_judgeable)
		{
		// The single & runs isStraight even without a flush, so a plain straight is still recorded
		// for judgeHand; after a flush, isStraight sees only that suit, so true here means a
		// straight flush.
		if (isFlush(high_judgeable) & isStraight(high_judgeable))
			{
			high_judgeable.setHand(Hand.STRAIGHT_FLUSH);
			return true;
			}
		return false;
		}

	@Override
	public boolean isFourOfAKind(HighJudgeable high_judgeable)
		{
		// Four equal ranks span i to i+3; the kicker is card 4 when they start at 0, otherwise
		// card 0, e.g. K K K K 9 5 2 gives {K, 9}.
		for (int i = FIRST; i <= FOURTH; ++i)
			{
			Card[] cards = high_judgeable.getCards();
			if (cards[i].getRank() == cards[i + 3].getRank())
				{
				high_judgeable.setHand(Hand.FOUR_OF_A_KIND);
				high_judgeable.setHighCards(new Card.Rank[] { cards[i].getRank(), cards[i == FIRST ? FIFTH : FIRST].getRank() });
				return true;
				}
			}
		return false;
		}

	@Override
	public boolean isFullHause(HighJudgeable high_judgeable)
		{
		for (int i = FIRST; i <= FIFTH; ++i)
			{
			Card[] cards = high_judgeable.getCards();
			// The first run of three is the highest trips; a pair is sought before it, then after
			// it, where a second trips also counts, e.g. 9 9 9 5 5 5 2 gives {9, 5}.
			if (cards[i].getRank() == cards[i + 2].getRank())
				{
				for (int j = FIRST; j <= i - 2; ++j)
					{
					if (cards[j].getRank() == cards[j + 1].getRank())
						{
						high_judgeable.setHand(Hand.FULL_HAUSE);
						high_judgeable.setHighCards(new Card.Rank[] { cards[i].getRank(), cards[j].getRank() });
						return true;
						}
					}
				for (int j = i + 3; j <= SIXTH; ++j)
					{
					if (cards[j].getRank() == cards[j + 1].getRank())
						{
						high_judgeable.setHand(Hand.FULL_HAUSE);
						high_judgeable.setHighCards(new Card.Rank[] { cards[i].getRank(), cards[j].getRank() });
						return true;
						}
					}
				// Without a pair beside the highest trips, lower trips are not tried.
				break;
				}
			}
		return false;
		}

	@Override
	public boolean isFlush(HighJudgeable high_judgeable)
		{
		Map<Card.Suit, Integer> map = new EnumMap<Card.Suit, Integer>(Card.Suit.class);
		for (Card.Suit suit : Card.Suit.values())
			{
			map.put(suit, 0);
			}
		flushSuit = null;
		Card[] cards = high_judgeable.getCards();
		for (Card card : cards)
			{
			int count = map.get(card.getSuit()) + 1;
			// Counting stops once a suit reaches JUDGE_COUNT; that suit's first JUDGE_COUNT ranks,
			// its highest, become the tie-breakers.
			if (count == JUDGE_COUNT)
				{
				flushSuit = card.getSuit();
				break;
				}
			map.put(card.getSuit(), count);
			}
		if (flushSuit != null)
			{
			List<Card.Rank> list = new ArrayList<Card.Rank>(JUDGE_COUNT);
			for (Card card : cards)
				{
				if (card.getSuit() == flushSuit)
					{
					list.add(card.getRank());
					if (list.size() == JUDGE_COUNT)
						{
						break;
						}
					}
				}
			high_judgeable.setHand(Hand.FLUSH);
			high_judgeable.setHighCards(list.toArray(new Card.Rank[JUDGE_COUNT]));
			return true;
			}
		return false;
		}

	@Override
	public boolean isStraight(HighJudgeable high_judgeable)
		{
		// Duplicate ranks drop out and the rest come highest first; after a flush only that suit's
		// ranks are taken.
		Set<Card.Rank> rankSet = new TreeSet<Card.Rank>(Collections.reverseOrder());
		if (high_judgeable.getHand() == Hand.FLUSH)
			{
			for (Card card : high_judgeable.getCards())
				{
				if (card.getSuit() == flushSuit)
					{
					rankSet.add(card.getRank());
					}
				}
			}
		else
			{
			Card[] cards = high_judgeable.getCards();
			for (Card card : cards)
				{
				rankSet.add(card.getRank());
				}
			}
		if (rankSet.size() >= JUDGE_COUNT)
			{
			Card.Rank[] ranks = rankSet.toArray(new Card.Rank[rankSet.size()]);
			for (int i = FIRST; i <= ranks.length - JUDGE_COUNT; ++i)
				{
				// The first window of five ranks, each one ordinal apart, is the highest straight,
				// e.g. K Q J T 9 7 gives high K.
				if (ranks[i].ordinal() - ranks[i + 1].ordinal() == 1 && ranks[i + 1].ordinal() - ranks[i + 2].ordinal() == 1 && ranks[i + 2].ordinal() - ranks[i + 3].ordinal() == 1 && ranks[i + 3].ordinal() - ranks[i + 4].ordinal() == 1)
					{
					high_judgeable.setHand(Hand.STRAIGHT);
					high_judgeable.setHighCards(new Card.Rank[] { ranks[i] });
					return true;
					}
				}
			// Ace-low straight: an ace first and 5 4 3 2 as the last four ranks, e.g. A 9 5 4 3 2,
			// is ranked with high card FIVE.
			if (ranks[FIRST] == Card.Rank.ACE && ranks[ranks.length - 4] == Card.Rank.FIVE && ranks[ranks.length - 3] == Card.Rank.FOUR && ranks[ranks.length - 2] == Card.Rank.THREE && ranks[ranks.length - 1] == Card.Rank.DEUCE)
				{
				high_judgeable.setHand(Hand.STRAIGHT);
				high_judgeable.setHighCards(new Card.Rank[] { Card.Rank.FIVE });
				return true;
				}
			}
		return false;
		}

	@Override
	public boolean isThreeOfAKind(HighJudgeable high_judgeable)
		{
		for (int i = FIRST; i <= FIFTH; ++i)
			{
			Card[] cards = high_judgeable.getCards();
			// Kickers are cards 3 and 4 for i=0, 0 and 4 for i=1, otherwise 0 and 1, e.g. A Q Q Q
			// 8 5 2 gives {Q, A, 8}.
			if (cards[i].getRank() == cards[i + 2].getRank())
				{
				high_judgeable.setHand(Hand.THREE_OF_A_KIND);
				high_judgeable.setHighCards(new Card.Rank[] { cards[i].getRank(), cards[i == FIRST ? FOURTH : FIRST].getRank(), cards[i <= SECOND ? FIFTH : SECOND].getRank() });
				return true;
				}
			}
		return false;
		}

	@Override
	public boolean isTwoPair(HighJudgeable high_judgeable)
		{
		for (int i = FIRST; i <= FOURTH; ++i)
			{
			Card[] cards = high_judgeable.getCards();
			if (cards[i].getRank() == cards[i + 1].getRank())
				{
				for (int j = i + 2; j <= SIXTH; ++j)
					{
					if (cards[j].getRank() == cards[j + 1].getRank())
						{
						high_judgeable.setHand(Hand.TWO_PAIR);
						// Kicker is card 4 when the pairs fill cards 0 to 3, card 2 when only the
						// first starts at 0, otherwise card 0, e.g. K K 8 8 6 3 2 gives {K, 8, 6}.
						high_judgeable.setHighCards(new Card.Rank[] { cards[i].getRank(), cards[j].getRank(), cards[i == FIRST ? j == THIRD ? FIFTH : THIRD : FIRST].getRank() });
						return true;
						}
					}
				break;
				}
			}
		return false;
		}

	@Override
	public boolean isOnePair(HighJudgeable high_judgeable)
		{
		for (int i = FIRST; i <= SIXTH; ++i)
			{
			Card[] cards = high_judgeable.getCards();
			if (cards[i].getRank() == cards[i + 1].getRank())
				{
				high_judgeable.setHand(Hand.ONE_PAIR);
				// The three highest cards outside the pair are the kickers, e.g. A T 7 7 5 3 2
				// gives {7, A, T, 5}.
				high_judgeable.setHighCards(new Card.Rank[] { cards[i].getRank(), cards[i == FIRST ? THIRD : FIRST].getRank(), cards[i <= SECOND ? FOURTH : SECOND].getRank(), cards[i <= THIRD ? FIFTH : THIRD].getRank() });
				return true;
				}
			}
		return false;
		}

	@Override
	public void judgeHand(HighJudgeable high_judgeable)
		{
		// Reset first so a FLUSH or STRAIGHT left from an earlier judgement cannot satisfy the
		// getHand tests below.
		high_judgeable.setHand(Hand.NO_PAIR);
		// In seven cards a flush cannot coexist with four of a kind or a full house, so taking the
		// flush before them keeps the ranking right.
		if (!(isStraightFlush(high_judgeable) || high_judgeable.getHand() == Hand.FLUSH ||
				high_judgeable.getHand() == Hand.STRAIGHT ||
				isFourOfAKind(high_judgeable) ||
				isFullHause(high_judgeable) ||
				isThreeOfAKind(high_judgeable) ||
				isTwoPair(high_judgeable) ||
				isOnePair(high_judgeable)))
			{
			Card[] cards = high_judgeable.getCards();
			// Nothing matched: the five highest cards break ties.
			high_judgeable.setHighCards(new Card.Rank[] { cards[FIRST].getRank(), cards[SECOND].getRank(), cards[THIRD].getRank(), cards[FOURTH].getRank(), cards[FIFTH].getRank() });
			}
		}

	@Override
	public boolean useJoker()
		{
		return false;
		}
	}
