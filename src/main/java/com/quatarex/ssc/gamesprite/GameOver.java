/*
 * Draws the end-of-level screens with OpenGL ES 1.x fixed-function calls and turns touches on them
 * into navigation flags on GameView. The constructor builds fixed half-size quads and
 * texture-atlas rectangles once, as direct native-order FloatBuffers kept in two slot arrays and a
 * few named buffers. presentWin draws the win actor, labels, buttons, three counters read from
 * GameView statics and up to three stars whose scale shrinks a little on each call. presentLose
 * draws a shadow, a time-stepped actor animation, two buttons and a label. onTouchDown tests a
 * point against the same centres and half-sizes used for drawing, and clearStarStatus should run
 * before a series of presentWin calls.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.util.ScoreRecorder;
import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Animation state lives in fields: star scales shrink on each presentWin call and the lose-actor
 * frame advances by elapsed time in presentLose, so the animations progress only across repeated
 * calls on the same instance.
 */
public class GameOver{
	/**
	 * Full-image quads for the actor textures and the shadow strip; the lose path draws
	 * vertexGameOverPerson, and the win path pairs textureGameWinPerson with vertexBuffers[0].
	 */
	private FloatBuffer vertexGameOverPerson,textureGameOverPerson,vertexGameWinPerson,textureGameWinPerson;
	private FloatBuffer vertexYing,textureYing;
	/**
	 * Index into gameView.textures for the interface atlas; the actor frames are bound through
	 * fixed indices 21 to 24 instead.
	 */
	private int textureId;//界面贴图id
	/**
	 * Takes only the values 0, 1 and 2; presentLose advances it together with over_time.
	 */
	private int over_person_index;//记录失败角色当前帧
	/**
	 * Vertex slots: 0 win actor, 1 star, 2 lose actor, 3 win button, 4 label, 5 you-lose label, 6
	 * digit, 7 completion banner, 8 lose button; each is one quad of two triangles centred on the
	 * origin.
	 */
	private FloatBuffer[]  vertexBuffers = new FloatBuffer[9];//存放顶点的数组
	/**
	 * Texture-coordinate slots: 0-2 actor cells, 3-6 a 2 by 2 grid, 7-9 buttons, 10-12 labels, 13
	 * you-lose, 14-23 digits, 24 completion banner, 25 a tall column; each holds 12 floats, one
	 * quad.
	 */
	private FloatBuffer[]  textureBuffers = new FloatBuffer[26];//存放贴图顶点的数组
	/**
	 * Full-image coordinates in the vertex order used by every quad here: top-left, bottom-right,
	 * bottom-left, then top-left, top-right, bottom-right; t is 1 at the top corners and 0 at the
	 * bottom.
	 */
	private final float[] PERSON_ST=
	   {
			0.0f,1.0f,
			1.0f,0.0f,
			0.0f,0.0f,

			0.0f,1.0f,
			1.0f,1.0f,
			1.0f,0.0f,
	   };
	/**
	 * Same corner order, limited to the strip t 0.875-1 of the interface texture, used for the
	 * shadow.
	 */
	private final float[] YINYING_ST={
						0.0f,1.0f,
						1.0f,0.875f,
						0.0f,0.875f,
						
						0.0f,1.0f,
						1.0f,1.0f,
						1.0f,0.875f,
	   };
	private final float ying_width=163.5f;
	private final float ying_height=54.5f;
	private final float ying_x=410f;
	private final float ying_y=345f;
	/**
	 * Half-size offsets, so the shadow quad is 327 wide and 109 tall around its centre at
	 * (410,345).
	 */
	private final float[] YING_VERTEXS={
				-ying_width,ying_height,0,
			     ying_width,-ying_height,0,
				-ying_width,-ying_height,0,
				-ying_width,ying_height,0,
				 ying_width,ying_height,0,
				 ying_width,-ying_height,0,
		};
	
	/**
	 * Half side of the actor quads, giving a 249-unit square that presentLose centres at
	 * (419,238).
	 */
	private final float GAME_OVER_PERSON_LENGTH=124.5f;
	private final float GAME_OVER_PERSON_X=419f;
	private final float GAME_OVER_PERSON_Y=238f;
	private final float GAME_OVER_YING_X=408f;
	private final float GAME_OVER_YING_Y=334f;
	private final float[] LOSE_PERSON_VERTEX=
	  {
				-GAME_OVER_PERSON_LENGTH,GAME_OVER_PERSON_LENGTH,0,
				 GAME_OVER_PERSON_LENGTH,-GAME_OVER_PERSON_LENGTH,0,
				 -GAME_OVER_PERSON_LENGTH,-GAME_OVER_PERSON_LENGTH,0,
			
				-GAME_OVER_PERSON_LENGTH,GAME_OVER_PERSON_LENGTH,0,
				 GAME_OVER_PERSON_LENGTH,GAME_OVER_PERSON_LENGTH,0,
				 GAME_OVER_PERSON_LENGTH,-GAME_OVER_PERSON_LENGTH,0,
	   };
	private final float[] WIN_PERSON_VERTEX=
	  {
				-GAME_OVER_PERSON_LENGTH,GAME_OVER_PERSON_LENGTH,0,
				 GAME_OVER_PERSON_LENGTH,-GAME_OVER_PERSON_LENGTH,0,
				 -GAME_OVER_PERSON_LENGTH,-GAME_OVER_PERSON_LENGTH,0,
			
				-GAME_OVER_PERSON_LENGTH,GAME_OVER_PERSON_LENGTH,0,
				 GAME_OVER_PERSON_LENGTH,GAME_OVER_PERSON_LENGTH,0,
				 GAME_OVER_PERSON_LENGTH,-GAME_OVER_PERSON_LENGTH,0,
	   };
	/**
	 * Frame hold times in milliseconds: TIME1 and TIME1_23 apply up to level 20, TIME2 for levels
	 * 21-40 and TIME3 above 40.
	 */
	private final int OVER_INTERNAL_TIME1=300;   //失败时间间隔
	private final int OVER_INTERNAL_TIME1_23=100;
	private final int OVER_INTERNAL_TIME2=200;  //失败时间间隔
	private final int OVER_INTERNAL_TIME3=300;  //失败时间间隔
	

	/**
	 * The win actor is a 358-unit square centred at (231,225).
	 */
	private float win_actor_length=179;
	private float win_actor_x=231;
	private float win_actor_y=225;
	private final float[] win_actor_vertex=
	   {
		    -win_actor_length,win_actor_length,0,
		    win_actor_length,-win_actor_length,0,
		    -win_actor_length,-win_actor_length,0,

		    -win_actor_length,win_actor_length,0,
		    win_actor_length,win_actor_length,0,
		    win_actor_length,-win_actor_length,0,
		};
	/**
	 * The star quad is 96 units square at scale 1; star 1 is centred at (474,267).
	 */
	private float star_length=48;
	private float star_x=474;
	private float star_y=267;
	private final float[] star_vertex=
		   {
			    -star_length,star_length,0,
			    star_length,-star_length,0,
			    -star_length,-star_length,0,

			    -star_length,star_length,0,
			    star_length,star_length,0,
			    star_length,-star_length,0,
			};
	/**
	 * Label quads are 84 by 42, centred at the time, combo and total pairs below; the *_number_*
	 * pairs are right-hand anchors for the digit rows, not drawing positions.
	 */
	private float zi_width_length=42;
	private float zi_height_length=21;
	private float time_x=475;
	private float time_y=120;
	private float combo_x=482;
	private float combo_y=156;
	private float total_x=482;
	private float total_y=192;
	private float time_number_x=700;
	private float time_number_y=120;
	private float combo_number_x=700;
	private float combo_number_y=156;
	private float total_number_x=700;
	private float total_number_y=192;
	/**
	 * Half-size 15 makes each digit 30 wide, equal to the 30-unit step in the draw methods, so
	 * digits sit edge to edge.
	 */
	private float number_length=15;
	/**
	 * Win-screen button centres on y 339, about 89 units apart; button_length is the half-size of
	 * both the drawn quad and its hit box.
	 */
	private float win_subject_x=475;
	private float win_subject_y=339;
	private float retry_x=564;
	private float retry_y=339;
	private float next_x=653;
	private float next_y=339;
	private float button_length=29;
	private float button_length_lose=40;
	private float complete_x=400;//"完成率"
	private float complete_y=46;
	/**
	 * The completion banner is 292 by 74, centred at (400,46).
	 */
	private float complete_width_length=146;
	private float complete_height_length=37;
	/**
	 * Lose-screen select and retry centres, at (621,275) and (186,275).
	 */
	private float subject_x=621;
	private float subject_y=275;
	private float retry_x_lose=186;
	private float retry_y_lose=275;
	private float lose_button_length=29;
	/**
	 * The you-lose label is 165 by 55, centred at (400,94).
	 */
	private float youlose_x=400;
	private float youlose_y=94;
	private float youlose_width=82.5f;
	private float youlose_height=27.5f;
	private float lose_actor_x=419;
	private float lose_actor_y=238;
	private float lose_actor_length=88;
	private final float[] lose_actor_vertex=
	   {
		    -lose_actor_length,lose_actor_length,0,
		    lose_actor_length,-lose_actor_length,0,
		    -lose_actor_length,-lose_actor_length,0,

		    -lose_actor_length,lose_actor_length,0,
		    lose_actor_length,lose_actor_length,0,
		    lose_actor_length,-lose_actor_length,0,
		};
	private final float[] button_vertex_lose=
	   {
		    -button_length_lose,button_length_lose,0,
		    button_length_lose,-button_length_lose,0,
		    -button_length_lose,-button_length_lose,0,

		    -button_length_lose,button_length_lose,0,
		    button_length_lose,button_length_lose,0,
		    button_length_lose,-button_length_lose,0,
		};
	private final float[] button_vertex=
	   {
		    -button_length,button_length,0,
		    button_length,-button_length,0,
		    -button_length,-button_length,0,

		    -button_length,button_length,0,
		    button_length,button_length,0,
		    button_length,-button_length,0,
		};
	private final float[] zi_vertex=
	   {
		    -zi_width_length,zi_height_length,0,
		    zi_width_length,-zi_height_length,0,
		    -zi_width_length,-zi_height_length,0,

		    -zi_width_length,zi_height_length,0,
		    zi_width_length,zi_height_length,0,
		    zi_width_length,-zi_height_length,0,
		};
	private final float[] you_lose=
	   {
		    -youlose_width,youlose_height,0,
		    youlose_width,-youlose_height,0,
		    -youlose_width,-youlose_height,0,

		    -youlose_width,youlose_height,0,
		    youlose_width,youlose_height,0,
		    youlose_width,-youlose_height,0,
		};
	private final float[] number_vertex=
	   {
		    -number_length,number_length,0,
		    number_length,-number_length,0,
		    -number_length,-number_length,0,

		    -number_length,number_length,0,
		    number_length,number_length,0,
		    number_length,-number_length,0,
		};
	private final float[] complete_vertex=
	   {
		    -complete_width_length,complete_height_length,0,
		    complete_width_length,-complete_height_length,0,
		    -complete_width_length,-complete_height_length,0,

		    -complete_width_length,complete_height_length,0,
		    complete_width_length,complete_height_length,0,
		    complete_width_length,-complete_height_length,0,
		};
	/**
	 * Current star scales; presentWin shrinks each one toward 1 once its star is showing.
	 */
	private float starScale1;  //星星缩放大小
	private float starScale2;  //星星缩放大小
	private float starScale3;  //星星缩放大小
	/**
	 * Stars start at three times their size and lose 0.1 per frame, so each needs about 20 frames
	 * to reach scale 1.
	 */
	private final float star_start_scale=3f;
	private final float star_end_scale=1f;
	private final float star_speed=0.1f;
	/**
	 * 0 at construction, so the first presentLose call finds every interval already elapsed and
	 * moves to the next frame at once.
	 */
	private long over_time=0;//记录当前时间
	/**
	 * Static, so the once-only sound requests are shared by every GameOver instance; presentWin
	 * clears them and nothing in this class sets them back to true.
	 */
	public static boolean noPlay3=true;
	public static boolean noPlay2=true;
	private String TAG="GameOver";
	
	/**
	 * Resets all three stars to the enlarged start scale. Without it the scales keep their last
	 * values, and on a new instance they are 0, so stars draw at zero size and the second and
	 * third become eligible at once.
	 */
	public void clearStarStatus(){
		starScale1=star_start_scale;  //星星缩放大小
		starScale2=star_start_scale;  //星星缩放大小
		starScale3=star_start_scale;  //星星缩放大小
	}
	
	/**
	 * Builds every vertex and texture-coordinate buffer once; the draw methods only bind textures
	 * and point GL at these buffers.
	 */
	public GameOver(int textureId)//构造器
	{
		this.textureId=textureId;
		// Four bytes per float; GL10 pointer calls need direct, native-order buffers, so the same
		// allocate, order, wrap, fill and rewind steps repeat for every buffer below.
		ByteBuffer vbb0 = ByteBuffer.allocateDirect(win_actor_vertex.length*4);
		vbb0.order(ByteOrder.nativeOrder());//设置字节顺序
		vertexBuffers[0] = vbb0.asFloatBuffer();//转换为float型缓冲
		vertexBuffers[0].put(win_actor_vertex);//向缓冲区中放入顶点坐标数据
		// put leaves the position after the data; rewinding to 0 makes the GL pointer call read
		// from the first vertex.
		vertexBuffers[0].position(0);//设置缓冲区起始位置
		//创建坐标buffer
		ByteBuffer vbb = ByteBuffer.allocateDirect(star_vertex.length*4);
		vbb.order(ByteOrder.nativeOrder());//设置字节顺序
		vertexBuffers[1] = vbb.asFloatBuffer();//转换为float型缓冲
		vertexBuffers[1].put(star_vertex);//向缓冲区中放入顶点坐标数据
		vertexBuffers[1].position(0);//设置缓冲区起始位置
		
		ByteBuffer vbb00 = ByteBuffer.allocateDirect(lose_actor_vertex.length*4);
		vbb00.order(ByteOrder.nativeOrder());//设置字节顺序
		vertexBuffers[2] = vbb00.asFloatBuffer();//转换为float型缓冲
		vertexBuffers[2].put(lose_actor_vertex);//向缓冲区中放入顶点坐标数据
		vertexBuffers[2].position(0);//设置缓冲区起始位置
		
		//创建坐标buffer
		ByteBuffer vbb1 = ByteBuffer.allocateDirect(button_vertex.length*4);
		vbb1.order(ByteOrder.nativeOrder());//设置字节顺序
		vertexBuffers[3] = vbb1.asFloatBuffer();//转换为float型缓冲
		vertexBuffers[3].put(button_vertex);//向缓冲区中放入顶点坐标数据
		vertexBuffers[3].position(0);//设置缓冲区起始位置
		
		 ByteBuffer vbb2 = ByteBuffer.allocateDirect(zi_vertex.length*4);
		 vbb2.order(ByteOrder.nativeOrder());//设置字节顺序
		 vertexBuffers[4] = vbb2.asFloatBuffer();//转换为float型缓冲
		 vertexBuffers[4].put(zi_vertex);//向缓冲区中放入顶点坐标数据
		 vertexBuffers[4].position(0);//设置缓冲区起始位置
		 
		 ByteBuffer vbb3 = ByteBuffer.allocateDirect(you_lose.length*4);
		 vbb3.order(ByteOrder.nativeOrder());//设置字节顺序
		 vertexBuffers[5] = vbb3.asFloatBuffer();//转换为float型缓冲
		 vertexBuffers[5].put(you_lose);//向缓冲区中放入顶点坐标数据
		 vertexBuffers[5].position(0);//设置缓冲区起始位置
		 
		 ByteBuffer vbb4 = ByteBuffer.allocateDirect(number_vertex.length*4);
		 vbb4.order(ByteOrder.nativeOrder());//设置字节顺序
		 vertexBuffers[6] = vbb4.asFloatBuffer();//转换为float型缓冲
		 vertexBuffers[6].put(number_vertex);//向缓冲区中放入顶点坐标数据
		 vertexBuffers[6].position(0);//设置缓冲区起始位置
		 
		 ByteBuffer vbb5 = ByteBuffer.allocateDirect(complete_vertex.length*4);
		 vbb5.order(ByteOrder.nativeOrder());//设置字节顺序
		 vertexBuffers[7] = vbb5.asFloatBuffer();//转换为float型缓冲
		 vertexBuffers[7].put(complete_vertex);//向缓冲区中放入顶点坐标数据
		 vertexBuffers[7].position(0);//设置缓冲区起始位置
		 
		 ByteBuffer vbb6 = ByteBuffer.allocateDirect(button_vertex_lose.length*4);
		 vbb6.order(ByteOrder.nativeOrder());//设置字节顺序
		 vertexBuffers[8] = vbb6.asFloatBuffer();//转换为float型缓冲
		 vertexBuffers[8].put(button_vertex_lose);//向缓冲区中放入顶点坐标数据
		 vertexBuffers[8].position(0);//设置缓冲区起始位置
		 
		 //创建贴图buffer
		 float[] win_actor_st_1=
		 {
				0,0.25f,
				0.5f,0,
				0,0,

				0,0.25f,
				0.5f,0.25f,
				0.5f,0
		 };
		 ByteBuffer tbb_win_actor = ByteBuffer.allocateDirect(win_actor_st_1.length*4);
		 tbb_win_actor.order(ByteOrder.nativeOrder());//必须按本机字节顺序
		 textureBuffers[0] = tbb_win_actor.asFloatBuffer();
		 textureBuffers[0].put(win_actor_st_1);//贴图数组放入贴图缓冲中
		 textureBuffers[0].position(0);
	
		 
		 float[] win_actor_st_2=
		 {
				0.5f,0.25f,
				1.0f,0,
				0.5f,0,
				
				0.5f,0.25f,
				1.0f,0.25f,
				1.0f,0
		 };
		 ByteBuffer tbb_win_actor_2 = ByteBuffer.allocateDirect(win_actor_st_2.length*4);
		 tbb_win_actor_2.order(ByteOrder.nativeOrder());//必须按本机字节顺序
		 textureBuffers[1] = tbb_win_actor_2.asFloatBuffer();
		 textureBuffers[1].put(win_actor_st_2);//贴图数组放入贴图缓冲中
		 textureBuffers[1].position(0);
		 
		 float[] win_actor_st_3=
		 {
				0.0f,0.5f,
				0.5f,0.25f,
				0.0f,0.25f,
				
				0.0f,0.5f,
				0.5f,0.5f,
				0.5f,0.25f
		 };
		 ByteBuffer tbb_win_actor_3 = ByteBuffer.allocateDirect(win_actor_st_3.length*4);
		 tbb_win_actor_3.order(ByteOrder.nativeOrder());//必须按本机字节顺序
		 textureBuffers[2] = tbb_win_actor_3.asFloatBuffer();
		 textureBuffers[2].put(win_actor_st_3);//贴图数组放入贴图缓冲中 
		 textureBuffers[2].position(0);
		 
		 // Fills four quads of a 2 by 2 grid of cells 0.25 wide and 0.125 tall, covering s 0.5-1
		 // and t 0.25-0.5; cell (i, j) goes to offset (i*2+j)*12 and later to slot 3+i*2+j. For
		 // i=0, j=1 the quad spans s 0.75-1 and t 0.25-0.375 and lands in slot 4.
		 float[] star_lose_actor_st=new float[48];
		 for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				//三角形1
				star_lose_actor_st[(i*2+j)*12]=0.5f+j*1.0f/4;
				star_lose_actor_st[(i*2+j)*12+1]=0.375f+i*1.0f/8;
				star_lose_actor_st[(i*2+j)*12+2]=0.75f+j*1.0f/4;
				star_lose_actor_st[(i*2+j)*12+3]=0.25f+i*1.0f/8;
				star_lose_actor_st[(i*2+j)*12+4]=0.5f+j*1.0f/4;
				star_lose_actor_st[(i*2+j)*12+5]=0.25f+i*1.0f/8;
				
				//三角形2
				star_lose_actor_st[(i*2+j)*12+6]=0.5f+j*1.0f/4;
				star_lose_actor_st[(i*2+j)*12+7]=0.375f+i*1.0f/8;
				star_lose_actor_st[(i*2+j)*12+8]=0.75f+j*1.0f/4;
				star_lose_actor_st[(i*2+j)*12+9]=0.375f+i*1.0f/8;
				star_lose_actor_st[(i*2+j)*12+10]=0.75f+j*1.0f/4;
				star_lose_actor_st[(i*2+j)*12+11]=0.25f+i*1.0f/8;				
			}					
		}
		 for (int i = 0; i < 4; i++) {
			 // star_lose_actor_st.length is 48, so this allocates 48 bytes, exactly the 12 floats
			 // of one quad that the put below copies from offset i*12.
			 ByteBuffer tbb_star_lose_actor = ByteBuffer.allocateDirect(star_lose_actor_st.length);
			 tbb_star_lose_actor.order(ByteOrder.nativeOrder());//必须按本机字节顺序
			 textureBuffers[i+3] = tbb_star_lose_actor.asFloatBuffer();
			 textureBuffers[i+3].put(star_lose_actor_st, i*12,12);//贴图数组放入贴图缓冲中 
			 textureBuffers[i+3].position(0);
		}
		  
		 
		 // Three button cells side by side in the row t 0.5-0.625: cell i spans s i*0.25 to
		 // i*0.25+0.25, giving the select, retry and next cells that presentWin draws from slots
		 // 7, 8 and 9.
		 float[] button_st=new float[36];
		 for (int i = 0; i < 3; i++) {
			button_st[i*12]=0.0f+i*1.0f/4;
			button_st[i*12+1]=0.625f;
			button_st[i*12+2]=0.25f+i*1.0f/4;
			button_st[i*12+3]=0.5f;
			button_st[i*12+4]=0.0f+i*1.0f/4;
			button_st[i*12+5]=0.5f;
			
			button_st[i*12+6]=0.0f+i*1.0f/4;
			button_st[i*12+7]=0.625f;
			button_st[i*12+8]=0.25f+i*1.0f/4;
			button_st[i*12+9]=0.625f;
			button_st[i*12+10]=0.25f+i*1.0f/4;
			button_st[i*12+11]=0.5f;
		}
		 for (int i = 0; i < 3; i++) {
			 // 36*4/3 is 48 bytes, one 12-float quad for each of the three slots.
			 ByteBuffer tbb_button = ByteBuffer.allocateDirect(button_st.length*4/3);
			 tbb_button.order(ByteOrder.nativeOrder());//必须按本机字节顺序
			 textureBuffers[i+7] = tbb_button.asFloatBuffer();
			 textureBuffers[i+7].put(button_st, i*12,12);//贴图数组放入贴图缓冲中 
			 textureBuffers[i+7].position(0);
		}
		  
		 // Label cells for time, combo and total go to slots 10-12; each is 0.25 wide and 0.0625
		 // tall and is drawn on the 84 by 42 label quad.
		 float[] time_st={
			 0.75f,0.5625f,
			 1f,0.5f,
			 0.75f,0.5f,
			 
			 0.75f,0.5625f,
			 1f,0.5625f,
			 1f,0.5f
		 };
		 ByteBuffer tbb_time = ByteBuffer.allocateDirect(time_st.length*4);
		 tbb_time.order(ByteOrder.nativeOrder());//必须按本机字节顺序
		 textureBuffers[10] = tbb_time.asFloatBuffer();
		 textureBuffers[10].put(time_st);//贴图数组放入贴图缓冲中 
		 textureBuffers[10].position(0);
		 
		 float[] combo_st={
				 0.75f,0.625f,
				 1f,0.5625f,
				 0.75f,0.5625f,
				 
				 0.75f,0.625f,
				 1f,0.625f,
				 1f,0.5625f
			 };
			 ByteBuffer tbb_combo = ByteBuffer.allocateDirect(combo_st.length*4);
			 tbb_combo.order(ByteOrder.nativeOrder());//必须按本机字节顺序
			 textureBuffers[11] = tbb_combo.asFloatBuffer();
			 textureBuffers[11].put(combo_st);//贴图数组放入贴图缓冲中 
			 textureBuffers[11].position(0);
			 
			 float[] total_st={
					 0,0.6875f,
					 0.25f,0.625f,
					 0,0.625f,
					 
					 0,0.6875f,
					 0.25f,0.6875f,
					 0.25f,0.625f
				 };
				 ByteBuffer tbb_total = ByteBuffer.allocateDirect(total_st.length*4);
				 tbb_total.order(ByteOrder.nativeOrder());//必须按本机字节顺序
				 textureBuffers[12] = tbb_total.asFloatBuffer();
				 textureBuffers[12].put(total_st);//贴图数组放入贴图缓冲中 
				 textureBuffers[12].position(0);
				 
				
				 // Slot 13 spans s 0.25-0.75 and t 0.625-0.6875, in the same corner order as the
				 // literal arrays but filled element by element.
				 float[] you_lose_st=new float[12];
				 you_lose_st[0]=0.25f;
				 you_lose_st[1]=0.6875f;
				 you_lose_st[2]=0.75f;
				 you_lose_st[3]=0.625f;
				 you_lose_st[4]=0.25f;
				 you_lose_st[5]=0.625f;
				 
				 you_lose_st[6]=0.25f;
				 you_lose_st[7]=0.6875f;
				 you_lose_st[8]=0.75f;
				 you_lose_st[9]=0.6875f;
				 you_lose_st[10]=0.75f;
				 you_lose_st[11]=0.625f;
				 
				 ByteBuffer tbb_you_lose = ByteBuffer.allocateDirect(you_lose_st.length*4);
				 tbb_you_lose.order(ByteOrder.nativeOrder());//必须按本机字节顺序
				 textureBuffers[13] = tbb_you_lose.asFloatBuffer();
				 textureBuffers[13].put(you_lose_st);//贴图数组放入贴图缓冲中 
				 textureBuffers[13].position(0);
				 
				 // Digits 1 and 2 sit in slots 14 and 15, in the cells at s 0.75..0.875 and
				 // 0.875..1.
				 float[] number_1_st={
						 0.75f,0.6875f,//左上角（1）
						 0.875f,0.625f,//右下角（4）
						 0.75f,0.625f,//左下角（3）
						 
						 0.75f,0.6875f,//左上角（1）
						 0.875f,0.6875f,//右上角（2）
						 0.875f,0.625f//右下角（4）
					 };
					 ByteBuffer tbb_number_1 = ByteBuffer.allocateDirect(number_1_st.length*4);
					 tbb_number_1.order(ByteOrder.nativeOrder());//必须按本机字节顺序
					 textureBuffers[14] = tbb_number_1.asFloatBuffer();
					 textureBuffers[14].put(number_1_st);//贴图数组放入贴图缓冲中 
					 textureBuffers[14].position(0);
					 
					 float[] number_2_st={
							 0.875f,0.6875f,//左上角（1）
							 1f,0.625f,//右下角（4）
							 0.875f,0.625f,//左下角（3）
							 
							 0.875f,0.6875f,//左上角（1）
							 1f,0.6875f,//右上角（2）
							 1f,0.625f//右下角（4）
						 };
						 ByteBuffer tbb_number_2 = ByteBuffer.allocateDirect(number_2_st.length*4);
						 tbb_number_2.order(ByteOrder.nativeOrder());//必须按本机字节顺序
						 textureBuffers[15] = tbb_number_2.asFloatBuffer();
						 textureBuffers[15].put(number_2_st);//贴图数组放入贴图缓冲中 
						 textureBuffers[15].position(0);
						 
					 // Eight digit cells 0.125 wide in the row t 0.6875-0.75, cell i going to slot
					 // 16+i. With the lookup textureBuffers[digit+13] and 0 remapped to 10, slots
					 // 16-22 serve digits 3 to 9 and slot 23 serves 0.
					 float[] number_3_0_st=new float[96];
					 for (int i = 0; i < 8; i++) {
							//三角形1
							number_3_0_st[i*12+0]=i/8f;
							number_3_0_st[i*12+1]=0.75f;
							number_3_0_st[i*12+2]=i/8f+0.125f;
							number_3_0_st[i*12+3]=0.6875f;
							number_3_0_st[i*12+4]=i/8f;
							number_3_0_st[i*12+5]=0.6875f;
							
							//三角形2
							number_3_0_st[i*12+6]=i/8f;
							number_3_0_st[i*12+7]=0.75f;
							number_3_0_st[i*12+8]=i/8f+0.125f;
							number_3_0_st[i*12+9]=0.75f;
							number_3_0_st[i*12+10]=i/8f+0.125f;
							number_3_0_st[i*12+11]=0.6875f;			
					}					
						 for (int i = 0; i < 8; i++) {
							 // 96*4/8 is 48 bytes, one 12-float quad per slot.
							 ByteBuffer tbb_number_3_0 = ByteBuffer.allocateDirect(number_3_0_st.length*4/8);
							 tbb_number_3_0.order(ByteOrder.nativeOrder());//必须按本机字节顺序
							 textureBuffers[i+16] = tbb_number_3_0.asFloatBuffer();
							 textureBuffers[i+16].put(number_3_0_st, i*12,12);//贴图数组放入贴图缓冲中 
							 textureBuffers[i+16].position(0);
						}
						
						
							 // Slot 24 is a full-width strip, s 0-1 and t 0.75-0.875, drawn on the
							 // 292 by 74 completion quad.
							 float[] complete_st={
						 0,0.875f,
						 1,0.75f,
						 0,0.75f,
						 
						 0,0.875f,
						 1,0.875f,
						 1,0.75f
					 };
					 ByteBuffer tbb_complete = ByteBuffer.allocateDirect(complete_st.length*4);
					 tbb_complete.order(ByteOrder.nativeOrder());//必须按本机字节顺序
					 textureBuffers[24] = tbb_complete.asFloatBuffer();
					 textureBuffers[24].put(complete_st);//贴图数组放入贴图缓冲中 
					 textureBuffers[24].position(0);
					 // Slot 25 is a tall column, s 0.875-1 and t 0.5-1.
					 float[] level60_st={
						 0.875f,1,
						 1,0.5f,
						 0.875f,0.5f,
						 
						 0.875f,1,
						 1,1,
						 1,0.5f
					 };
					 ByteBuffer tbb_level60 = ByteBuffer.allocateDirect(level60_st.length*4);
					 tbb_level60.order(ByteOrder.nativeOrder());//必须按本机字节顺序
					 textureBuffers[25] = tbb_level60.asFloatBuffer();
					 textureBuffers[25].put(level60_st);//贴图数组放入贴图缓冲中 
					 textureBuffers[25].position(0);
		
		
		
		
		// Lose-actor quad of 249 units paired with the full-image PERSON_ST coordinates;
		// presentLose binds one of three frame textures before drawing it.
		ByteBuffer vbb7 = ByteBuffer.allocateDirect(LOSE_PERSON_VERTEX.length*4);
	    vbb7.order(ByteOrder.nativeOrder());//设置字节顺序
	    vertexGameOverPerson = vbb7.asFloatBuffer();//转换为float型缓冲
	    vertexGameOverPerson.put(LOSE_PERSON_VERTEX);//向缓冲区中放入顶点坐标数据
	    vertexGameOverPerson.position(0);//设置缓冲区起始位置
                            

        
        ByteBuffer tbb7 = ByteBuffer.allocateDirect(PERSON_ST.length*4);
        tbb7.order(ByteOrder.nativeOrder());//必须按本机字节顺序
        textureGameOverPerson = tbb7.asFloatBuffer();
        textureGameOverPerson.put(PERSON_ST);//贴图数组放入贴图缓冲中 
        textureGameOverPerson.position(0);
                         
		
	    ByteBuffer vbb8 = ByteBuffer.allocateDirect(WIN_PERSON_VERTEX.length*4);
	    vbb8.order(ByteOrder.nativeOrder());//设置字节顺序
	    vertexGameWinPerson = vbb8.asFloatBuffer();//转换为float型缓冲
	    vertexGameWinPerson.put(WIN_PERSON_VERTEX);//向缓冲区中放入顶点坐标数据
	    vertexGameWinPerson.position(0);//设置缓冲区起始位置
	                        

	    
	    ByteBuffer tbb8 = ByteBuffer.allocateDirect(PERSON_ST.length*4);
	    tbb8.order(ByteOrder.nativeOrder());//必须按本机字节顺序
	    textureGameWinPerson = tbb8.asFloatBuffer();
	    textureGameWinPerson.put(PERSON_ST);//贴图数组放入贴图缓冲中 
	    textureGameWinPerson.position(0);
                         
			
		// Shadow strip: the 327 by 109 YING_VERTEXS quad takes the top eighth of the interface
		// texture.
		ByteBuffer tbb9 = ByteBuffer.allocateDirect(YINYING_ST.length*4);
	    tbb9.order(ByteOrder.nativeOrder());//必须按本机字节顺序
	    textureYing = tbb9.asFloatBuffer();
	    textureYing.put(YINYING_ST);//贴图数组放入贴图缓冲中 
	    textureYing.position(0);
                         
		
		 ByteBuffer vbb10 = ByteBuffer.allocateDirect(YING_VERTEXS.length*4);
		 vbb10.order(ByteOrder.nativeOrder());//设置字节顺序
		 vertexYing = vbb10.asFloatBuffer();//转换为float型缓冲
		 vertexYing.put(YING_VERTEXS);//向缓冲区中放入顶点坐标数据
		 vertexYing.position(0);
		 
	}

	
	/**
	 * Draws one frame of the win screen and advances the star animation by one step. It binds
	 * textures[24] for the actor, then the interface texture for everything else, and reads the
	 * combo, score and time counters from GameView statics and the star count from
	 * ScoreRecorder.star_in_time.
	 */
	public void presentWin(GL10 gl,GameView gameView) {
		//胜利角色
		gl.glEnable(GL10.GL_BLEND);//开启混合
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The win actor is the only element here drawn from textures[24]; it uses the 358-unit
		// vertexBuffers[0] quad with full-image coordinates.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[24]);//绑定胜利角色贴图
		gl.glPushMatrix();
		// Each element pushes, loads identity and translates to an absolute position, so placement
		// ignores the caller's model-view matrix, which the matching glPopMatrix restores.
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[0]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureGameWinPerson);
		gl.glTranslatef(win_actor_x,win_actor_y,-0.1f);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		
		
		
		
		//"完成率"
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[textureId]);//绑定界面贴图
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[7]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[24]);
		gl.glTranslatef(complete_x,complete_y,-0.01f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		
		
		
		 //"时间"
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// The three labels share the 84 by 42 vertexBuffers[4] quad and differ only in texture
		// slot and position.
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[4]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[10]);
		gl.glTranslatef(time_x,time_y,-0.1f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		//"连击数"
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[4]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[11]);
		gl.glTranslatef(combo_x,combo_y,-0.1f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		//"总分数"
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[4]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[12]);
		gl.glTranslatef(total_x,total_y,-0.1f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		
		//选择按钮
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[3]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[7]);
		gl.glTranslatef(win_subject_x,win_subject_y,-0.1f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		//重试按钮
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[3]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[8]);
		gl.glTranslatef(retry_x,retry_y,-0.1f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		//下一关按钮
		if (Level.level<=59) {
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[3]);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[9]);
			gl.glTranslatef(next_x,next_y,-0.1f);       //位置
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			gl.glPopMatrix();
		}
		//画连击数数字
		drawCombo(gl,GameView.lianjishu);
		//画得分数
		drawScore(gl, GameView.score);
		//画时间数
		drawTime(gl, GameView.allTime);
		// Alpha testing is enabled only around the stars and switched off again at the end of the
		// method.
		gl.glEnable(GL10.GL_ALPHA_TEST);//启用alpha测试
		gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);//设置alpha测试的参考值, 当像素的alpha大于0.1时, 通过测试.
		//画星星
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[1]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[3]);
		gl.glTranslatef(star_x,star_y,0.0f);//位置
		// Translating before scaling scales the star about its own centre; at scale 3 the 96-unit
		// star covers 288 units.
		gl.glScalef(starScale1, starScale1, starScale1);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		
		//逐帧缩小到原始大小
		if (starScale1>1) {
			starScale1-=star_speed;
		}
		//是否获得2星
		if (ScoreRecorder.star_in_time>=2&&starScale1<=1) {
			// The sound flag is raised only on the first frame that shows star 2, because noPlay2
			// is cleared here.
			if (noPlay2) {
				noPlay2=false;
				GameView.isEvaluateSoundPlay2=true;
			}
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[1]);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[3]);
			// The second and third stars reuse the x of the retry and next buttons, 564 and 653,
			// with the shared star_y, spacing the three stars about 90 units apart.
			gl.glTranslatef(retry_x,star_y,0.0f);//位置
			gl.glScalef(starScale2, starScale2, starScale2);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			gl.glPopMatrix();
			//逐帧缩小到原始大小
			if (starScale2>1) {
				starScale2-=star_speed;
			}
		}
		//是否获得3星
		if (ScoreRecorder.star_in_time>=3&&starScale2<=1) {
			// Same once-only sound request as for star 2, keyed on the static noPlay3.
			if (noPlay3) {
				noPlay3=false;
				GameView.isEvaluateSoundPlay3=true;
			}
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[1]);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[3]);
			gl.glTranslatef(next_x,star_y,0.0f);//位置
			gl.glScalef(starScale3, starScale3, starScale3);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			gl.glPopMatrix();
			//逐帧缩小到原始大小
			if (starScale3>1) {
				starScale3-=star_speed;
			}
		}
		gl.glDisable(GL10.GL_ALPHA_TEST); 
		
	}
	/**
	 * Draws one frame of the lose screen: the shadow, buttons and label from the interface
	 * texture, and an actor whose texture is picked from textures[21]-[23] by over_person_index.
	 * The index and over_time persist between calls, so the actor animates by wall-clock time
	 * rather than by call count.
	 */
	public void presentLose(GL10 gl,GameView gameView) {
	
		gl.glEnable(GL10.GL_BLEND);//开启混合
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		//阴影
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[textureId]);//绑定界面贴图
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexYing);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureYing);
		// Drawn at z -1.0, behind the actor at z 0.
		gl.glTranslatef(ying_x,ying_y,-1.0f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		// Level bands set the pace: up to 20 the first frame holds over 300 ms and the other two
		// over 100 ms each; 21 to 40 hold each of three frames over 200 ms; above 40 two frames
		// alternate every 300 ms or more.
		if (Level.level<=20) {          //在第二十关以前
			switch (over_person_index) {
			case 0:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[21]);//绑定失败角色第1帧
				// This call draws with the current frame; a change of index only shows on the next
				// call, so each frame is held at least its interval and longer when calls are
				// sparse.
				if (System.currentTimeMillis()-over_time>OVER_INTERNAL_TIME1) {
					over_person_index=1;
					over_time=System.currentTimeMillis();
				}
				break;
			case 1:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[22]);//绑定失败角色第2帧
				if (System.currentTimeMillis()-over_time>OVER_INTERNAL_TIME1_23) {
					over_person_index=2;
					over_time=System.currentTimeMillis();
				}
				break;
			case 2:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[23]);//绑定失败角色第3帧
				if (System.currentTimeMillis()-over_time>OVER_INTERNAL_TIME1_23) {
					over_person_index=0;
					over_time=System.currentTimeMillis();
				}
				break;

			default:
				break;
			}
		}
		else if (Level.level<=40) {  //大于第20关，不超过第四十关
			switch (over_person_index) {
			case 0:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[21]);//绑定失败角色第1帧
				if (System.currentTimeMillis()-over_time>OVER_INTERNAL_TIME2) {
					over_person_index=1;
					over_time=System.currentTimeMillis();
				}
				break;
			case 1:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[22]);//绑定失败角色第2帧
				if (System.currentTimeMillis()-over_time>OVER_INTERNAL_TIME2) {
					over_person_index=2;
					over_time=System.currentTimeMillis();
				}
				break;
			case 2:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[23]);//绑定失败角色第3帧
				if (System.currentTimeMillis()-over_time>OVER_INTERNAL_TIME2) {
					over_person_index=0;
					over_time=System.currentTimeMillis();
				}
				break;

			default:
				break;
			}
		}
		else {
			// From level 41 on, only frames 1 and 2 cycle, and frame 2 returns to index 0. An index 2
			// left from an earlier level's loss starts the cycle again at frame 1.
			switch (over_person_index) {
			case 2:
			case 0:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[21]);//绑定失败角色第1帧
				if (System.currentTimeMillis()-over_time>OVER_INTERNAL_TIME3) {
					over_person_index=1;
					over_time=System.currentTimeMillis();
				}
				break;
			case 1:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[22]);//绑定失败角色第2帧
				if (System.currentTimeMillis()-over_time>OVER_INTERNAL_TIME3) {
					over_person_index=0;
					over_time=System.currentTimeMillis();
				}
				break;
	
			default:
				break;
			}
		}
		// The actor quad uses whatever texture the switch bound; over_person_index only takes 0, 1
		// or 2 in this class, so the default branches never leave the interface texture bound for
		// it.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexGameOverPerson);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureGameOverPerson);
		gl.glTranslatef(GAME_OVER_PERSON_X,GAME_OVER_PERSON_Y,0.0f);//位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		//选择按钮
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[textureId]);//绑定界面贴图
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Lose-screen buttons use the 80-unit vertexBuffers[8] quad, matching the 40 half-size
		// onTouchDown tests for this screen.
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[8]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[7]);
		gl.glTranslatef(subject_x,subject_y,0.0f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		//重试按钮
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[8]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[8]);
		gl.glTranslatef(retry_x_lose,retry_y_lose,0.0f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		// The you-lose label uses the 165 by 55 vertexBuffers[5] quad with slot 13.
		gl.glPushMatrix();                     //you lose贴图
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[5]);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[13]);
		gl.glTranslatef(youlose_x,youlose_y,0.0f);       //位置
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);              //you lose贴图
		gl.glPopMatrix();                 
	}
	/**
	 * Hit-tests a touch against the buttons of the active screen and raises the matching GameView
	 * flag, returning true when a button area was hit. The win screen is checked first, and x and
	 * y must be in the same space as the glTranslatef positions used for drawing.
	 */
	public boolean onTouchDown(float x,float y,boolean isWin,boolean isLose,GameView gameView) {
		if (isWin) {
			//选择
			if (x>(win_subject_x-button_length)&&x<(win_subject_x+button_length)&&
					y>(win_subject_y-button_length)&&y<(win_subject_y+button_length)) {
				gameView.isGoToSelectView=true;
				return true;
			}
			//重试
			if (x>(retry_x-button_length)&&x<(retry_x+button_length)&&
					y>(retry_y-button_length)&&y<(retry_y+button_length)) {
				gameView.isShouldRestart=true;
				return true;
			}
			//下一关
			if (x>(next_x-button_length)&&x<(next_x+button_length)&&
					y>(next_y-button_length)&&y<(next_y+button_length)) {
				if (Level.level<=59) {
					gameView.isGoToNextLevel=true;
				}
				
				return true;
			}
		}
		// Lose buttons use the larger 40 half-size: retry at 186 accepts x between 146 and 226 and
		// y between 235 and 315.
		if (isLose) {
			//选择
			if (x>(subject_x-button_length_lose)&&x<(subject_x+button_length_lose)&&
					y>(subject_y-button_length_lose)&&y<(subject_y+button_length_lose)) {
				gameView.isGoToSelectView=true;
				return true;
			}
			//重试
			if (x>(retry_x_lose-button_length_lose)&&x<(retry_x_lose+button_length_lose)&&
					y>(retry_y_lose-button_length_lose)&&y<(retry_y_lose+button_length_lose)) {
				gameView.isShouldRestart=true;
				return true;
			}
		}
		// Also returned when neither isWin nor isLose is set.
		return false;
	}
	
	//画连击数数字，从个位起向左逐位绘制
	private void drawCombo(GL10 gl, int num) {
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[6]);//设置好要画的数字顶点缓冲
		// temNum holds the next digit to draw, starting with the units digit.
		int temNum = num % 10 ; //对num进行取余
		// Nothing is drawn at the anchor itself: each digit first steps 30 units left, so the
		// units digit of the combo count is centred at x 670.
		gl.glTranslatef(combo_number_x,combo_number_y,-0.01f);   //位移
		if (num!=0) {
			while (num != 0)
			 {
		 		// Digits map to slot digit+13, with 0 remapped to slot 23. For 205: 5 draws slot
		 		// 18 at x 670, 0 draws slot 23 at 640, 2 draws slot 15 at 610, and the loop ends
		 		// when num reaches 0.
		 		if(temNum == 0) temNum = 10;//数字0使用第10张数字贴图
				// Translations add up inside the pushed matrix, so each digit lands one digit
				// width left of the previous one.
				gl.glTranslatef(-30, 0, 0);  //偏移
		 		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[temNum+13]);
		 		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		 		// Integer division drops the digit just drawn; no leading zeros appear because the
		 		// loop stops as soon as num is 0.
		 		num = num / 10 ;
		 		temNum = num % 10;
		 	 }
		}
		else {    //数值为0
			// A value of 0 would skip the loop, so a single 0 from slot 23 is drawn explicitly at
			// the units position.
			gl.glTranslatef(-30, 0, 0);  //偏移
	 		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[23]);
	 		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	 		temNum = (num / 10)%10;
		}
		
		gl.glPopMatrix();
	}
	//画时间数字，从个位起向左逐位绘制
	private void drawTime(GL10 gl, int num) {
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[6]);//设置好要画的数字顶点缓冲
		int temNum = num % 10 ; //对num进行取余
		gl.glTranslatef(time_number_x,time_number_y,-0.01f);   //位移
		if (num!=0) {
			while (num != 0)
			 {
		 		if(temNum == 0) temNum = 10;//数字0使用第10张数字贴图
				gl.glTranslatef(-30, 0, 0);  //偏移
		 		// Slot temNum+13 follows the same digit mapping as in drawCombo.
		 		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[temNum+13]);
		 		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		 		num = num / 10 ;
		 		temNum = num % 10;
		 	 }
		}
		else {    //数值为0
			gl.glTranslatef(-30, 0, 0);  //偏移
	 		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[23]);
	 		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	 		temNum = (num / 10)%10;
		}
		
		gl.glPopMatrix();
	}
	//画得分数字，从个位起向左逐位绘制
	private void drawScore(GL10 gl, int num) {
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3,GL10.GL_FLOAT, 0, vertexBuffers[6]);//设置好要画的数字顶点缓冲
		int temNum = num % 10 ; //对num进行取余
		gl.glTranslatef(total_number_x,total_number_y,-0.01f);   //位移
		if (num!=0) {
			while (num != 0)
			 {
		 		if(temNum == 0) temNum = 10;//数字0使用第10张数字贴图
				gl.glTranslatef(-30, 0, 0);  //偏移
		 		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[temNum+13]);
		 		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		 		num = num / 10 ;
		 		temNum = num % 10;
		 	 }
		}
		else {    //数值为0
			// A zero score still shows one 0 digit at the units position.
			gl.glTranslatef(-30, 0, 0);  //偏移
	 		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[23]);
	 		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	 		temNum = (num / 10)%10;
		}
		
		gl.glPopMatrix();
	}
	
}
