/*
 * Declares a rule for judging high poker hands held in a HighJudgeable, with one test per hand
 * category and the Hand enum naming those categories. judgeHand returns nothing, so any result it
 * records can only go into its argument, whose setters take a Hand and an array of high ranks.
 */
package slime.poker;

public interface HighRule extends Rule{
	
	/**
	 * 手札の強さ
	 * setしないとダメ
	 * 
	 * enum以外の要素を加える場合は、ハンドの名前の長さが大きい要素を返す静的ゲッターを作って。
	 * 最大の文字数を知る。
	 * いちばん長い文字数が左詰めになってるように。
	 *
	 */
	public enum Hand {
		/**
		 * Constants are declared from weakest to strongest, so enum compareTo orders hands: FLUSH
		 * compares above STRAIGHT, and FIVE_OF_A_KIND above all the others.
		 */
		NO_PAIR,				//ノーペア
		ONE_PAIR,				//ワンペア
		TWO_PAIR,				//ツーペア
		THREE_OF_A_KIND,		//スリーカード
		STRAIGHT,				//ストレート			
		FLUSH,					//フラッシュ		
		FULL_HAUSE,				//フルハウス 	
		FOUR_OF_A_KIND,			//フォーカード 	
		STRAIGHT_FLUSH,			//ストレートフラッシュ
		FIVE_OF_A_KIND,			//ファイブカード
		;
		
		
		//ゲッター/////////////////
		//ハンドの表示名に当たる文字数の最大
		public static int getMaxLength() {return "ストレートフラッシュ".length();}
		//ゲッター/////////////////
		
		//メソッド群////////////// //オーバーライド///////////////////////
		@Override
		public String toString() {
			// Returns the Japanese display name. The longest of these, ストレートフラッシュ, is the name
			// whose length getMaxLength reports, so a new constant with a longer name would leave
			// that value too small.
			String string=null;
			
			switch(this) {
				case NO_PAIR:			{string="ノーペア";}break;
				case ONE_PAIR:			{string="ワンペア";}break;
				case TWO_PAIR:			{string="ツーペア";}break;
				case THREE_OF_A_KIND:	{string="スリーカード";}break;
				case STRAIGHT:			{string="ストレート";}break;
				case FLUSH:				{string="フラッシュ";}break;
				case FULL_HAUSE:		{string="フルハウス";}break;
				case FOUR_OF_A_KIND:	{string="フォーカード";}break;
				case STRAIGHT_FLUSH:	{string="ストレートフラッシュ";}break;
				case FIVE_OF_A_KIND:	{string="ファイブカード";}break;
					
				default: assert false;
			}
			return string;
		}
		//オーバーライド////////////
		//メソッド群///////////////
	}
	
	//メソッド群////////////////////以下public ///////////////////////////
	public void judgeHand(HighJudgeable highJudgeable);							
	public boolean isOnePair(HighJudgeable highJudgeable);
	public boolean isTwoPair(HighJudgeable highJudgeable);
	public boolean isThreeOfAKind(HighJudgeable highJudgeable);
	public boolean isStraight(HighJudgeable highJudgeable);
	public boolean isFlush(HighJudgeable highJudgeable);
	public boolean isFullHause(HighJudgeable highJudgeable);
	public boolean isFourOfAKind(HighJudgeable highJudgeable);
	public boolean isStraightFlush(HighJudgeable highJudgeable);
	public boolean isFiveOfAKind(HighJudgeable highJudgeable);
	//メソッド群//////////////////以上public////////////////////////////
	
	
}//interface end
