/*
 * Models a playing card as a suit and rank or as a joker, with short text, ordering, equality and
 * hashing, and builds 52-card and 53-card template decks once at class load. getNewDeck returns
 * shuffled copies of the template lists, and getRandomCards draws distinct cards from the template
 * arrays. Both hand out the same shared Card objects, which outside code cannot change because
 * every setter is private.
 */
package slime.poker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * @see HighRule
 * @see HighJudgeable
 * @see LowRule
 * @see LowJudgeable
 * @see StrengthJudgeable
 */
public class Card implements Cloneable, Comparable<Card>, Serializable {

	public enum Suit
	{
		CLUB,		//クラブ
		DIAMOND,	//ダイヤ
		HEART,		//ハート
		SPADE;		//スペード
		
		@Override
		public String toString() {
			// Each suit maps to one lowercase letter; no constant reaches the assert and null
			// return below the switch.
			switch(this) {
			case CLUB: 		return "c";
			case DIAMOND: 	return "d";
			case HEART:		return "h";
			case SPADE:		return "s";
			}
			assert false;
			return null;
		}
	}
	
	
	public enum Rank {
		DEUCE,	//　2
		THREE,	//　3
		FOUR,	//　4
		FIVE,	//　5
		SIX,	//　6
		SEVEN,	//　7
		EIGHT,	//　8
		NINE,	//　9
		TEN,	//　T
		JACK,	//　J
		QUEEN,	//　Q
		KING,	//　K
		ACE;	//　A
		
		@Override
		public String toString() {
			switch (this) {
				case 	DEUCE: 	return "2";
				case 	THREE	:return "3";
				case 	FOUR	:return "4";
				case 	FIVE	:return "5";
				case 	SIX		:return "6";
				case	SEVEN	:return "7";
				case 	EIGHT	:return "8";
				case 	NINE	:return "9";
				case 	TEN		:return "T";
				case 	JACK	:return "J";
				case	QUEEN	:return "Q";
				case	KING	:return "K";
				case	ACE		:return "A";
			}
			assert false;
			return null;
		}
	}
	
	
	/**
	 * The list and array forms hold the same Card objects, and each joker version adds one joker
	 * at the end.
	 */
	private static final List<Card> LIST_DECK_NO_JOKER;			//ジョーカーなしのデッキ
	private static final List<Card> LIST_DECK_JOKER;			//ジョーカーありのデッキ
	private static final Card[] ARRAY_DECK_NO_JOKER;			//ジョーカーなしのデッキ
	private static final Card[] ARRAY_DECK_JOKER;				//ジョーカーありのデッキ
	
	private static final Random randomGenerator =new Random();	//乱数生成器
	
	//静的初期化ブロック
	static {
		final int deckSize=Suit.values().length*Rank.values().length;	//デッキの大きさ
		final int jokerDeckSize=deckSize+1;
		LIST_DECK_NO_JOKER=new ArrayList<Card>(deckSize);
		LIST_DECK_JOKER=new ArrayList<Card>(jokerDeckSize);
		ARRAY_DECK_NO_JOKER=new Card[deckSize];
		ARRAY_DECK_JOKER=new Card[jokerDeckSize];
		Suit suits[]=Suit.values();			//マーク
		Rank ranks[]=Rank.values();			//ランク
		
		//デッキ作成
		for(int i=0;i<suits.length;i++) {
			for(int j=0;j<ranks.length;j++) {
				Card card=new Card(suits[i],ranks[j]);
				LIST_DECK_NO_JOKER.add(card);
				LIST_DECK_JOKER.add(card);
				// The index is suit-major, i*13+j, so DIAMOND (i=1) ACE (j=12) lands at 25 and the
				// regular cards fill 0 to 51.
				ARRAY_DECK_NO_JOKER[i*ranks.length+j]=card;
				ARRAY_DECK_JOKER[i*ranks.length+j]=card;
			}
		}
		Card joker=new Card();
		LIST_DECK_JOKER.add(joker);
		// The joker takes the last slot, index 52.
		ARRAY_DECK_JOKER[jokerDeckSize-1]=joker;
	}
	//静的初期化ブロック////////////////////////////////////////////////////////////////////////////
	
	
	//フィールド///////////////////以下インスタンス変数/////////////////////////
	private Suit suit;		//マーク
	/**
	 * Like suit, rank is null for a joker, so methods read these fields only after checking
	 * isJoker.
	 */
	private Rank rank;		//ランク
	//isJokerはrank,suitがnullでないとき必要なくなるので廃止するべきか
	private boolean isJoker;	//ジョーカーか否か
	//フィールド///////////////////以上インスタンス変数////////////////////////
	
	
	/**
	 * デフォルトコンストラクタ　Jokerです
	 */
	public Card() {
		this.setJoker(true);
	}	//デフォルトコンストラクタ end
	
	
	public Card(Suit suit,Rank rank) {
	
		this.setSuit(suit);
		this.setRank(rank);
	
	}	//Cardコンストラクタ end
	
	
	/**
	 * Only clone calls this constructor, so that the copy keeps the joker flag along with suit and
	 * rank.
	 */
	private Card(Suit suit,Rank rank,boolean isJoker) {
	
		this.setSuit(suit);
		this.setRank(rank);
		this.setJoker(isJoker);
	
	}	//Cardコンストラクタ end	cloneメソッド用
	
	
	/*ゲッター*/
	public Suit getSuit() {return suit;}
	public Rank getRank() {return rank;}
	public boolean isJoker() {return isJoker;}
	/*ゲッター*/
	
	
	/*セッター*/
	private void setSuit(Suit suit) {this.suit=suit;}
	private void setRank(Rank rank) {this.rank=rank;}
	private void setJoker(boolean isJoker) {this.isJoker=isJoker;}
	/*セッター*/
	
	
	public boolean isLowQualified(Rank THERSHOLD) {return !isJoker && (rank.compareTo(THERSHOLD)<=0 || rank==Rank.ACE);}
	
	/**
	 * コントラクトに従って実装しています。
	 * 
	 * 
	 * @param obj　トランプのカード
	 * @return　カードのマークが等しく、カードのランクが等しいときtrue、カードのマークもしくはランクも等しくないときfalse
	 */
	@Override
	public boolean equals(Object obj) {
		// Jokers equal each other and no regular card; regular cards match on rank and suit, which
		// is consistent with hashCode.
		boolean truthness = false;
		
		if(obj!=null && obj instanceof Card) {
			Card card=(Card)obj;
			if(this.isJoker) {
				if(card.isJoker) {
					truthness=true;
				}
				else {
					//ここにくると false
				}
			}
			else if(!card.isJoker && this.rank==card.rank && this.suit==card.suit) {
				truthness=true;
			}
			else {
				//fallthrough ここにくると false
			}
		}
		
		return truthness;
	}
	
	/**
	 * Rank decides first, then suit, and the joker sits above every regular card. Results are
	 * flattened to -1, 0 or 1, so 2s against 2c gives 1, since SPADE (3) follows CLUB (0).
	 */
	public int compareTo(Card card) {
		int comp=0;
		
		/*thisが		card が*/
		if(	isJoker) {
			if(card.isJoker) {
				comp=0;
			}
			else {
				comp=1;
			}
		}
		else {
			if(card.isJoker) {
				comp=-1;
			}
			else {
				comp=rank.compareTo(card.rank);
				if(comp>0) {
					comp=1;
				}
				else if(comp<0) {
					comp=-1;
				}
				else {
					comp=suit.compareTo(card.suit);
					if(comp>0) {
						comp=1;
					}
					else if(comp<0) {
						comp=-1;
					}
					else {
						comp=0;
					}
				}
				
			}
		}
		return comp;
	}
	
	
	public String toString() {
		// A regular card prints rank then suit, such as "Th" for the ten of hearts; the joker
		// prints "Jo".
		return isJoker ? "Jo" : rank.toString()+suit.toString();
	}
	
	
	/**
	 * @return　クローンです。
	 */
	public Object clone() {
		return new Card(suit,rank,isJoker);
	}
	
	/**
	 * 
	 * ※ハッシュコードを決めるときrankとsuitを使用しているので、これらを変えるときには、ハッシュテーブル上のキーの位置を更新するか、テーブルから一時的に削除する。
	 * @return マークを４ビット左シフトしてランクを加えた値、Jokerなら-1
	 * 
	 */
	public int hashCode() {
		// The rank ordinal, at most 12, fits in the low four bits under the shifted suit, so each
		// regular card hashes uniquely: HEART (2) KING (11) gives 32+11=43. Every joker gives -1.
		return isJoker ? -1 : (suit.ordinal() << 4) + rank.ordinal();
	}

	/**
	 * 
	 * @param isJoker Jokerもデッキに含めるか否か。trueならJokerも含める。
	 * @return isJokerがtrueなら53個のカード、falseなら52個のカード
	 */
	public static List<Card> getNewDeck(boolean isJoker){
		List<Card> list;
		// Copies the template so that the shuffle leaves the shared deck untouched.
		list=(isJoker) ? new ArrayList<Card>(LIST_DECK_JOKER):new ArrayList<Card>(LIST_DECK_NO_JOKER);
		Collections.shuffle(list);
		return list;
	}
	
	
	/**
	 * @param numberOfCards　取り出したいカード枚数
	 * @param isJoker　Jokerもデッキに含めるか否か。trueならJokerも含める。
	 * @return 戻り値は、numberOfCardsが非負かつデッキの枚数を超えない場合はカードの配列、それ以外の場合はnullが返される。
	 * 
	 * 配列の要素に重複がないことを保証してます。ランダムです。
	 */
	public static Card[] getRandomCards (int numberOfCards,boolean isJoker) {
		Card[] returnCards;
		Card[] deck= isJoker ? ARRAY_DECK_JOKER : ARRAY_DECK_NO_JOKER ;
		
		int i;	//returnCardsのインデックス
		int k;	//returnCardsの検査用インデックス
		
		Card card;
		// A negative count, or a count above the deck size, 52 or 53, gives null.
		if(numberOfCards<0 || numberOfCards >deck.length) {
			returnCards=null;
		}
		else {
			returnCards=new Card[numberOfCards];
			for (i=0;i<numberOfCards;i++) {
				// Draws with replacement and rejects repeats, so the number of redraws grows as
				// the count nears the deck size. A count of zero skips the loop and returns an
				// empty array.
				card=deck[randomGenerator.nextInt(deck.length)];
				for(k=0;k<i;k++) {
					if(card.equals(returnCards[k])) {
						break;
					}
				}
				if(k<i) {
					// Undoing the increment makes the next pass refill slot i.
					i--;	//重複したので引き直し
				}
				else {
					returnCards[i]=card;
				}
			}
		}
		return returnCards;
	}
	
}
