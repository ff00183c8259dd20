/*
 * Adds low-hand judging to the seven-card high rule, with the rank ceiling for low cards fixed at
 * construction.
 */
package slime.poker.util;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import slime.poker.Card;
import slime.poker.LowJudgeable;
import slime.poker.LowRule;

public class SevenCardStudRule extends SevenCardPokerHighRule implements LowRule
	{
	private Card.Rank lowQualifiedUpperBound;

	public SevenCardStudRule(Card.Rank lowQualifiedUpperBound)
		{
		setLowQualifiedUpperBound(lowQualifiedUpperBound);
		}

	@Override
	public boolean existLow(LowJudgeable low_judgeable)
		{
		// Distinct ranks of cards that isLowQualified accepts under the ceiling, highest first;
		// fewer than JUDGE_COUNT means no low and the stored low cards are cleared.
		Set<Card.Rank> rankSet = new TreeSet<Card.Rank>(Collections.reverseOrder());
		for (Card card : low_judgeable.getCards())
			{
			if (card.isLowQualified(lowQualifiedUpperBound))
				{
				rankSet.add(card.getRank());
				}
			}
		if (rankSet.size() >= JUDGE_COUNT)
			{
			Card.Rank[] ranks = rankSet.toArray(new Card.Rank[rankSet.size()]);
			// The five lowest distinct ranks are kept highest first; an ace sorts first but counts
			// as lowest and goes last, e.g. A 8 6 4 3 2 gives {6, 4, 3, 2, A}.
			if (ranks[0] == Card.Rank.ACE)
				{
				low_judgeable.setLowCards(new Card.Rank[] { ranks[ranks.length - 4], ranks[ranks.length - 3], ranks[ranks.length - 2], ranks[ranks.length - 1], ranks[0] });
				}
			else
				{
				low_judgeable.setLowCards(new Card.Rank[] { ranks[ranks.length - 5], ranks[ranks.length - 4], ranks[ranks.length - 3], ranks[ranks.length - 2], ranks[ranks.length - 1] });
				}
			return true;
			}
		else
			{
			low_judgeable.setLowCards(null);
			}
		return false;
		}

	public Card.Rank getLowQualifiedUpperBound()
		{
		return lowQualifiedUpperBound;
		}

	private void setLowQualifiedUpperBound(Card.Rank lowQualifiedUpperBound)
		{
		this.lowQualifiedUpperBound = lowQualifiedUpperBound;
		}
	}
