package unnamed;
import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import com.galvelor.gamelib.pInfo;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameLogicListener, Runnable {

	byte[][] dongtai;

	int temp_x = 120, temp_y = 60;
	Graphics g;

//头像背景
	Image headBackImg;

	int[] count;

	Image image[][];

	private short[][] DIR;
	public boolean quit;
	private int word_color;
	byte[] vibrant_y, vibrant_x;
	Image[] startImg;
	Image[] buttonImg;

	Image back;
	int cur;

	int lianji;
	int bigzinum;
	boolean bigzi;
	int yi;
	boolean Bit;

	public byte guiji[];
	public byte weizhi[];

	byte jipo;
	
	GameLogic logic;
	public int WIDTH;
	public int HEIGHT;

	public int WIDTH_H;
	public int HEIGHT_H;

	Image tomLogo;
	Image rockerB, rockerS, rockerH;
	
public void OnealInterface()
{
	g.drawImage(headBackImg, temp_x-2+8, temp_y+8, 20);
    drawNumber(logic.rms_npc[0][1], temp_x +19 +24 + 8, temp_y + 73+8, 1);
    drawNumber(count[3],temp_x + 120 + 8, temp_y + 68+8, 1);
    g.drawImage(image[18][17],temp_x+0+8,temp_y+0,20);
    int x=30*3,w=90;
    // Divides maxHP before multiplying, so for maxHP 205 the threshold is 20*3 = 60, not 61. Below
    // it, the bar alternates colors every two frames.
    if(logic.oneal.HP<logic.oneal.maxHP/10*3)
    {
    	if(count[0]%4>=2)
    	{
    		// A bar's width is value*90/max; for HP 50 of maxHP 200 that gives 22 px. maxHP,
    		// dander_mx and EXP_MAX must be nonzero.
    		drawLineZnn(temp_x+x+8, temp_y+14,(int)(logic.oneal.HP*w/logic.oneal.maxHP),new int[]{0xCC120C,0xF14420,0xCC120C,0xF22C31});
    	}
    	else 
    	{
    		drawLineZnn(temp_x+x+8, temp_y+14,(int)(logic.oneal.HP*w/logic.oneal.maxHP),new int[]{0xDF6966,0xF68972,0xDF6966,0xF77A7D});
    	}
    }
    else
    {
	    drawLineZnn(temp_x+x+8, temp_y+14,(int)(logic.oneal.HP*w/logic.oneal.maxHP),new int[]{0xCC120C,0xF14420,0xCC120C,0xF22C31});	 
    }
    if(logic.dander==logic.dander_mx)
    {
    	if(count[0]%4>=2)
	    {
	     drawLineZnn(temp_x+x+8, temp_y+27,(int)(logic.dander*w/logic.dander_mx),new int[]{0x1F21F1, 0x94A7B6,0x1F21F1, 0x2677F1});
	    }
	    else 
	    {
	    	drawLineZnn(temp_x+x+8, temp_y+27,(int)(logic.dander*w/logic.dander_mx),new int[]{0x696AF6, 0xCDCDFF,0x696AF6,0x6DA4F6});
	    }
    }
    else
    {
        drawLineZnn(temp_x+x+8, temp_y+27,(int)(logic.dander*w/logic.dander_mx),new int[]{0x1F21F1, 0x94A7B6,0x1F21F1, 0x2677F1});
    }

    drawLineZnn(temp_x+x+8, temp_y+40,(int)(logic.rms_npc[0][0]*w/logic.EXP_MAX),new int[]{0x14AC30,0x73EE9A,0x14AC30,0x31CE43});
    // Anchor 20+16 is BOTTOM|LEFT and 20+20 is BOTTOM|RIGHT.
    g.drawImage(buttonImg[0],temp_x+0+10,HEIGHT, 20+16);
    if(logic.gameState==5)
    {
    	g.drawImage(buttonImg[4], WIDTH-90-5,HEIGHT-40, 20+20);
    	g.drawImage(buttonImg[3],WIDTH-90-30-2, HEIGHT,20+20);
    }
    g.drawImage(buttonImg[1],WIDTH, HEIGHT-45-50, 20+20);
    g.drawImage(buttonImg[2],WIDTH-60,HEIGHT-75, 20+20);
    g.drawImage(rockerH,WIDTH, HEIGHT-15, 20+20);
    if(logic.isOnTouch)
    {
    	 // Maps the stored rocker point to screen space as 2*r - (r*760/640 - 120); for rockerBX
    	 // 320 that gives 640 - (380 - 120) = 380. The Y formula uses 420/360 and 60, so rockerBY
    	 // 180 gives 360 - (210 - 60) = 210.
    	 int bx=(int) (logic.rockerBX+(logic.rockerBX-((logic.rockerBX*760/640)-120)));
         int by=(int) (logic.rockerBY+((logic.rockerBY)-((logic.rockerBY*420/360)-60)));

         int sx=(int) (logic.rockerSX+((logic.rockerSX)-((logic.rockerSX*760/640)-120)));
         int sy=(int) (logic.rockerSY+((logic.rockerSY)-((logic.rockerSY*420/360)-60)));
         g.drawImage(rockerB, bx, by, 3);
         g.drawImage(rockerS, sx, sy, 3);
   }
 }
	public void drawCurtain(int n) 
	{
		if(n==2){return;}
		
		// cur moves 4*n pixels per call while it differs from currsize, and always when n is -1.
		// It never drops below 0. n == 2 draws no curtain at all.
		if(cur!=logic.currsize&&cur>=0||n==-1)
		{
			cur+=n*4;
		}
		
		if (cur <= 0) {
			cur = 0;
		}

		g.setColor(0);
		g.fillRect(0, temp_y-10, WIDTH, cur);
		// The height HEIGHT reaches past the screen edge, so the bottom bar always fills to the
		// bottom.
		g.fillRect(0, HEIGHT - cur, WIDTH, HEIGHT);
	}

	private void Drawattnum() 
	{

		int num = logic.numgongji;
		
		if(num>9999){num=9999;}
		
		// With num clamped to 9999, four digits always suffice; for 1234, t = 4, t10 = 3, t100 = 2
		// and t1000 = 1.
		int t = num % 10;
		
		int t10 = ((num % 100) - t) / 10;
		
		int t100 = ((num % 1000) - (t10 * 10+t)) / 100;
		
		int t1000 = (num / 1000);
		
		if (logic.oneal.isSuper) {
			Bit = true;
		}
		
		int x = 280+124;
		
		if(logic.aoc)
		{
			if(logic.attnum)
			{
				if(lianji<40)
				{
					lianji+=20;
					drawImageA(14, t+56, x+lianji+135, temp_y+2+60, 20, 0);
				}
				else
				{
					lianji=0;
					bigzinum=0;
					logic.attnum=false;
					bigzi=true;
				}
			}

			if(bigzi)
			{
				
				if(Bit)
				{
					if (yi < 3) {
						g.drawImage(image[18][14 + yi], WIDTH-15, temp_y + 70, 3);
					}
					int[] y = { 0, -2, 0, 2, 0 };
					drawImageA(14, 77, WIDTH - 33, temp_y + 60 + y[yi], 20, 0);
					yi++;
					if (yi > 4) {
						yi = 0;
						Bit = false;
					}
				}
				else
				{
					drawImageA(14, 77, WIDTH - 33, temp_y + 60, 20, 0);
				}
				
				drawImageA(14, t+67, x+195,temp_y+62,24, 0);
				// The tens digit is drawn from 10 upward, so a value such as 105 still shows its 0
				// between the other digits.
				if (logic.numgongji >= 10 || t100 != 0) {
		              drawImageA(14, t10+67, x+173,temp_y+62,24, 0);
				}
				if (logic.numgongji >= 100) {
		              drawImageA(14, t100+67, x+151,temp_y+62,24, 0);
				}
				if (logic.numgongji >= 1000) {
		              drawImageA(14, t1000+67, x+129,temp_y+62,24, 0);
				}

				// The digits are drawn a second time from the +56 sprite row on alternate pairs of
				// frames, which makes them blink while attshan holds and tt is at most 16.
				if (logic.attshan&&count[0]%4>=2 && logic.tt <= 16) {
					drawImageA(14, t+56, x+195,temp_y+62,24, 0);
					if (logic.numgongji >= 10 || t100 != 0) {
			              drawImageA(14, t10+56, x+173,temp_y+62,24, 0);	
					}
					if (logic.numgongji >= 100) {
			              drawImageA(14, t100+56, x+151,temp_y+62,24, 0);
					}
					if (logic.numgongji >= 1000) {
			              drawImageA(14, t1000+56, x+129,temp_y+62,24, 0);
					}
					drawImageA(14, 66, WIDTH - 33, temp_y + 60, 20, 0);
				}
			}
		}
	}

	public void runDuelDataToPaint(int[][] element, int vibrant, int bx, int by,
			boolean up_hp, int enemy_id, int titleid, int down_black,int sect_no) 
	{
		if (g != null) {
			int x = 0, y = 0;
			// Only vibrant values 1 to 4 shake the scene, so vibrant_x and vibrant_y need four
			// entries. Any other value draws unshaken.
			if (vibrant >= 1 && vibrant <= 4) {
				y = vibrant_y[vibrant - 1];
				x = vibrant_x[vibrant - 1];
			}
			runDrawNormal(bx + x, by + down_black + y, element,sect_no);
			 EnemyInterface(enemy_id);
			 OnealInterface();	
		drawtitle(titleid);
		// Resets the clip so that the next frame starts unclipped.
		g.setClip(0, 0, WIDTH, HEIGHT);
	}
}

	public void thanksDataToPaint() {

		if (g == null) {
			return;
		}
		clearScreen();
		g.setColor(word_color);
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.drawString("恭喜通关",WIDTH_H,HEIGHT_H-48,17);
		g.drawString("敬请期待新品推出",WIDTH_H,HEIGHT_H-24,17);
		g.drawString("示例科技",WIDTH_H,HEIGHT_H,17);
		g.drawString("示例团队",WIDTH_H,HEIGHT_H+24,17);
		g.drawString("荣誉出品",WIDTH_H,HEIGHT_H+48,17);
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.drawString("点击屏幕跳过",WIDTH_H,HEIGHT-30,33);
	}

	public void affirmVoiceDataToPaint(int sele) 
	{
		clearScreen();
		// The null check lets these images be released only once.
		if(image[17][0]!=null)
		{
		image[17][0]=null;
		image[17][1]=null;
		image[17][2]=null;
		image[17][3]=null;
		freeMemory();
		}
		if(tomLogo!=null)
		{
		tomLogo=null;}
		g.drawImage(startImg[0], WIDTH_H, HEIGHT_H, 3);
		g.drawImage(GetSilhouette(startImg[0],0x88000000), WIDTH_H, HEIGHT, 33);
		g.setColor(0xff0000);
		g.drawString("是否开启声音?", WIDTH_H, 90, 33);
		g.drawString("关闭声音可以使", WIDTH_H, HEIGHT-120, 33);
		g.drawString("游戏运行更加流畅", WIDTH_H, HEIGHT-96, 33);
		g.drawString("是", 0, HEIGHT, 36);
		g.drawString("否", WIDTH, HEIGHT, 40);
	}
	
	public Image GetSilhouette(Image img, int color) {
	        Image r = Image.createImage(img.getWidth(), img.getHeight());
	        int imgRGB[] = new int[r.getWidth() * r.getHeight()];
	        int imgYRGB[] = new int[img.getWidth() * img.getHeight()];
	        img.getRGB(imgYRGB, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
	        r.getRGB(imgRGB, 0, r.getWidth(), 0, 0, r.getWidth(), r.getHeight());
	        // pixels with any alpha take the silhouette color, the rest stay transparent
	        for (int j = 0; j < imgRGB.length; j++) {
	            // 0x00ffffff has zero alpha, and createRGBImage is called with processAlpha true,
	            // so these pixels draw fully transparent.
	            imgRGB[j] = 0xffffff;
	            // (p | 0xffffff) equals 0xffffff only when the top byte of p is zero, so any pixel
	            // with nonzero alpha, however faint, gets the full silhouette color.
	            if ((imgYRGB[j] | 0xffffff) != 0xffffff) {
	                imgRGB[j] = color;
	            }
	        }
	        return Image.createRGBImage(imgRGB, r.getWidth(), r.getHeight(), true);
	    }

	public void affirmResetDataToPaint(int sele) {
	}

	public void affirmRestartDataToPaint(int sele) {
		drawBackground(2, 1, -1, 0, 0);
		g.setColor(15007685);
		g.drawString("清除存档开", WIDTH_H, 100, 33);
		g.drawString("始新游戏？", WIDTH_H, 125, 33);
		xunxiangO_O(WIDTH_H-60,HEIGHT_H+70, 49, sele==0 ? 1 : 0);
		xunxiangO_O(WIDTH_H+60,HEIGHT_H+70, 39, sele==1 ? 1 : 0);
	}

public void createBackgroup()
{
	
	
	
}
	public void affirmExitDataToPaint(int sele) {
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(word_color);
		g.drawString("确认退出？",WIDTH_H,HEIGHT_H,33);
		g.drawString("是", 2, HEIGHT-2, 36);
		g.drawString("否", WIDTH-2, HEIGHT-2, 40);
	}
	
    public void drawButton(String ok,String cancel)
    {
    	if(ok!="") g.drawImage(buttonImg[10], 3, HEIGHT-3, 20+16);
    	if(cancel!="") g.drawImage(buttonImg[11], WIDTH-3, HEIGHT-3, 20+20);
    }
    
	public void drawBackground(int flag, int y, int grid, int x1, int y1) {
		if (g == null) {
			return;
		}
			g.setColor(0x002B33);
		
		g.fillRect(0, 0, WIDTH, HEIGHT);
		if(image[13]==null)
		{
			return;
		}
		
        int W = 82, H = 23;
		// The +1 adds an extra tile to cover the remainder when the size isn't a multiple of the
		// tile.
		for (int i = 0; i < WIDTH / W + 1; i++) {
			for (int j = 0; j < HEIGHT / H + 1; j++) {
				drawImageA(13, 18, i * W + 0, j * H + 0, 20, 0);
			}
		}
		if (grid != -1) {
			drawGridding(x1, y1, grid);
		}
		W = 92;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < WIDTH / W + 1; j++) {

				drawImageA(13, 20, j * W + 0, i * (HEIGHT - 12), 20, 0);
			}
		}

		H = 92;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < HEIGHT / H + 1; j++) {

				drawImageA(13, 21, i * (WIDTH - 12), j * H + 0, 20, 0);
			}
		}

		int[][] xy = { { 0, 0, 20, 0 }, 
				       { WIDTH, 0, 24, 2 },
				       { 0, HEIGHT, 36, 1 }, 
				       { WIDTH, HEIGHT, 40, 3 } };

		for (int i = 0; i < xy.length; i++) {
			drawImageA(13, 19, xy[i][0], xy[i][1], xy[i][2], xy[i][3]);
		}
		
		if (flag == 1) {
			
  				drawImageA(13, 40, WIDTH_H, 0, 24, 0);
  				drawImageA(13, 40, WIDTH_H, 0, 20, 2); 
				drawImageA(14, 37, WIDTH_H-10, 21, 17, 0);
				drawImageA(14, 36, WIDTH_H+58, 24, 17, 0);
			return;
		}
		if (flag == 2) {
			drawImageA(13, 40, WIDTH_H, 0, 24, 0);
  				drawImageA(13, 40, WIDTH_H, 0, 20, 2); 
  				int[] id = { 50, 48, 55, 53, 45, 54, 51, 44, 47, 46, 40, 38, 43 };
				drawImageA(14, id[y], WIDTH >> 1,25, 17, 0);
				
			return;
		}
	}

	public void quitThread() {
		quit = true;
	}
	
    public void runDrawNormal(int bx, int by, int[][] element,int sect_no)
    {
        if (back != null) {
        	g.drawImage(back, bx, by, 20);
        }
        for(int i=0;i<pInfo.raidmap[sect_no][1].length;i++)
        {
        	 int _x=pInfo.raidmap[sect_no][1][i][0];
        	 g.drawImage(image[11][pInfo.raidmap[sect_no][1][i][2]], _x, pInfo.raidmap[sect_no][1][i][1]+by,20); 
        }
        	
        //绘制碎片层
		for(int i=0;i<pInfo.raidmap[sect_no][2].length;i++)
		{
			 int _x=pInfo.raidmap[sect_no][2][i][0]+bx;
	         int _width=_x+image[11][pInfo.raidmap[sect_no][2][i][2]].getWidth();
			
		       if (_width>=0&&_x<=WIDTH)
			   {
                 if(dongtai.length>0)
                 {
                	 // Advances the tile to its next animation frame on even values of count[0]
                	 // and writes it back into pInfo.raidmap, so the change persists for every
                	 // later frame that reads this map.
                	 if(count[0]%2==0){pInfo.raidmap[sect_no][2][i][2]=clacdongtai(pInfo.raidmap[sect_no][2][i][2]);}
                 }					
			     g.drawImage(image[11][pInfo.raidmap[sect_no][2][i][2]], _x,pInfo.raidmap[sect_no][2][i][1]+by,20);		
		    	}
		}

        if (logic.slow>4) {
			g.setColor(logic.slow%2==0 ? 0xffffff : 0xff0000);
			g.fillRect(0, 0, WIDTH, HEIGHT);
		}
		
		if (logic.timebl) {
			g.setColor(0);
			g.fillRect(0, 0,WIDTH, HEIGHT);
		}

		//绘制主角以及怪物
		if (element != null) {
			for (int i = 0; i < element.length; i++) {
				// While slow exceeds 4 the screen flashes, and only elements with a non-negative
				// type are drawn over it.
				if (logic.slow>4 ? element[i][0]>=0 : true) {
					//角色
					if (element[i][0] >= 0 && element[i][0] <= 18) {
						drawOneal(element[i][0], element[i][3],element[i][7], element[i][4]+bx, element[i][5]+by,element[i][1], element[i][2]);
						
						if (element[i][1] == 7 || element[i][1] == 6 || element[i][1] == 5) {
							
							int fire = 22;
							if(logic.oneal.isSuper)
							{
								fire = 23;
							}
							
							// Both fire values share the same test, so this draws the extra sprite
							// whenever element[i][2] < 4, the type is above 0 and timebl is off.
							if (element[i][0] > 0&&(fire==23&&element[i][2]<4||fire==22&&element[i][2]<4)&&!logic.timebl)
							{
								drawOneal(element[i][0], element[i][3],element[i][7], element[i][9]+bx, element[i][10]+by,fire, element[i][2]);
							}
						}
					}
					//钻石
					else if(element[i][0]==-11)//绘制钻石
					{
						drawImageA(element[i][2], element[i][3], element[i][4]+bx, element[i][6]+by, DIR[element[i][7]][1], DIR[element[i][7]][0]);
					}
					else if(element[i][0]==-12)
					{
						// Bobs the sprite by 0 to 4 px, changing every two frames.
						drawImageA(element[i][3], element[i][8], element[i][4]+bx, element[i][5]+by+count[0]/2%5, 33, 0);
					}
					else if(element[i][0]==-13)//绘制钻石
					{
						drawImageA(element[i][3], element[i][8], element[i][4]+bx, element[i][5]+by+3, 33, 0);
					}
				}
			}
		}
		// Drawn after the world so that the top strip of height down_black hides any sprite
		// beneath it.
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, logic.down_black);
		if (logic.sh>0) {
			g.setColor(logic.sh%2==0 ? 0xffffff : 0xff0000);
			g.fillRect(0, 0, WIDTH, logic.down_black);
		}

		if (!logic.timebl)
		{

			//绘制提示
			if (logic.istishi) {
				g.setColor(15007685);
				g.drawString("点击地图查看地图",WIDTH_H,40,33);
			}
		for(int i=0;i<pInfo.raidmap[sect_no][4].length;i++)
		{
			 int _x=pInfo.raidmap[sect_no][4][i][0]+bx;
	         int _width=_x+image[11][pInfo.raidmap[sect_no][4][i][2]].getWidth();
			

	            if (_width>=0&&_x<=WIDTH)
				{
					if(dongtai.length>0)
	                {
		                if(count[0]%2==0){pInfo.raidmap[sect_no][4][i][2]=clacdongtai(pInfo.raidmap[sect_no][4][i][2]);}
	                }
					
				  g.drawImage(image[11][pInfo.raidmap[sect_no][4][i][2]], _x,pInfo.raidmap[sect_no][4][i][1]+by,20);
				  
				}
		}

			if(logic.jipob)
			{
				JiPoWenZi();	
			}
			
		if(logic.iswin)
		{
			winWenZi();
		}
		}
	}

/**
 * Returns the id after imgID in whichever dongtai row holds it, wrapping from the last entry to
 * the first; for example, with a row {4, 5, 6}, id 6 becomes 4. Ids found in no row come back
 * unchanged. The rows are bytes, so ids outside the byte range never match.
 */
public short clacdongtai(short imgID)
{
	for(int x=0;x<dongtai.length;x++)
	{
		for(int y=0;y<dongtai[x].length;y++)
		{
			if(dongtai[x][y]==imgID)
			{
				if(y==dongtai[x].length-1)
				{
					imgID=dongtai[x][0];
				}
				else
				{
				    imgID=dongtai[x][y+1];
				}
				return imgID;
			}
		}
	}
	return imgID;
}
public void winWenZi()
	{
		//胜利文字
		if(count[4]>=6)
		{
	        drawImageA(19, 13, WIDTH_H-10, HEIGHT_H-20, 10, 0);
	        // Resets vibrant only on the exact frames 6 and 30, so each reset happens once.
	        if(count[4]==6 )
	        {
	        	logic.vibrant=0;
	        }
		}
		
			if(count[4]>=30)
			{
		     drawImageA(19, 20, WIDTH_H+10, HEIGHT_H-20, 6, 0);
		        if(count[4]==30 )
		        {
		        	logic.vibrant=0;
		        }
			}
		}
	
  public void JiPoWenZi()//绘制击破文字
  {
	    // Cycles bbb through 0 (slide ccc up to 6), 2 (hold for 20 frames at guiji[4]) and 1
	    // (slide back to 0), then moves to the next cixu entry unless that entry is 3. Every
	    // counter freezes while indialog is set.
	    jipo = weizhi[logic.cixu[logic.yn]];
       
    	if (logic.bbb == 0)
    	{

    		if (logic.ccc < 6 && !logic.indialog)
    		{

    			logic.ccc++;

    		} else
    		{
    			if (logic.ccc == 6)
    			{

    				logic.bbb = 2;

    			}

    		}
    		// guiji must have at least 7 entries, because ccc reaches 6 before bbb switches to 2.
    		drawImageA(19, jipo, guiji[logic.ccc]-10, 80, 0,  0);
    		drawImageA(19, jipo - 1, guiji[logic.ccc], 120, 0, 0);
    	} else if (logic.bbb == 1)
    	{

    		if (logic.ccc > 0 && !logic.indialog)
    		{

    			logic.ccc--;

    		} else
    		{
    			if (logic.ccc == 0 && logic.yn + 1 < logic.cixu.length && logic.cixu[logic.yn + 1] != 3  && !logic.indialog)
    			{

    				logic.yn++;
    				logic.bbb = 0;

    			}

    		}
    		drawImageA(19, jipo, guiji[logic.ccc]-10, 80, 0,  0);
    		drawImageA(19, jipo - 1, guiji[logic.ccc], 120, 0, 0);
    	} else if (logic.bbb == 2)
    	{

    		if (!logic.indialog)
    		{

    			logic.ddd++;

    		} // 对话中动画暂停
    		if (logic.ddd >= 20) {
    			logic.ddd = 0;
    			logic.bbb = 1;
    		}
    		drawImageA(19, jipo, guiji[4]-10, 80, 0, 0);
    		drawImageA(19, jipo - 1, guiji[4], 120, 0, 0);
    		
    	}
   }
}
