/*
 * A Processing game in which the vaporetto image stays at a fixed height while the background,
 * canal shape, start and finish lines and stop lines scroll upward each frame. LEFT and RIGHT
 * steer it sideways, and DOWN speeds the scroll. Passing the bow point over a stop sets that
 * stop's flag and shows its item image from then on. Crossing the start line starts a one-minute
 * bar timer, and at its end the game-over image is shown and the sketch stops.
 */
import processing.core.PApplet;
import processing.core.PImage;
import processing.core.PShape;

public class progetto_finale1 extends PApplet {
//controllo si il vaporetto è passato dagli stop
boolean stop1 = false;
boolean stop2 = false;
boolean stop3 = false;
boolean stop4 = false;
boolean stop5 = false;
boolean stop6 = false;

PShape canale;
PImage caffe;
PImage giornale;
PImage posta;
PImage spesa;
PImage pennarelli;
PImage banca;
PImage vaporetto;
PImage start;
PImage venezia;
PImage stop;
PImage iuav;
PImage over;

float x = 250; //comandi con le freccie
float vaporettoy = 100; //il vaporetto rimarrà sempre in questa posizione
/**
 * Scroll offset for the background, start line, finish line and logo, while ystop moves the stops;
 * draw lowers both by the same amounts.
 */
float y = 0;
float ystop = 530;
float xprua = 0;
/**
 * Fixed bow height; xprua copies x each frame.
 */
float yprua = 170;
int partenza = 0; //millis() quando il vaporetto passa la linea di partenza

public void setup() {
	size(500,700);
	smooth();
	canale = loadShape("canale.svg");
	vaporetto = loadImage("vaporetto.png");
	stop = loadImage("stop.png");
	venezia = loadImage("venezia.jpg");
	start = loadImage("start.png");
	iuav = loadImage("iuav.png");

	caffe = loadImage("caffe.png");
	giornale = loadImage("giornale.png");
	posta = loadImage("posta.png");
	spesa = loadImage("spesa.png");
	pennarelli = loadImage("pennarelli.png");
	banca = loadImage("banca.png");	
}

public void draw() {
	//sfondo
	imageMode(CORNERS);
	image(venezia,0,y);
	//stop che si muoveranno
	
	stroke(0,255,0,200);
	strokeWeight(20);
	line(150,y+330,350,y+330);
	
	stroke(255,238,29,200);
	strokeWeight(20);
	line(20,ystop,160,ystop);
	imageMode(CENTER);
	image(stop,160,ystop);
	line(290,ystop + 295,480,ystop + 295);
	image(stop,290,ystop + 295);
	line(290,ystop + 590,480,ystop + 590);
	image(stop,290,ystop + 590);
	line(20,ystop + 900,260,ystop + 900);
	image(stop,260,ystop + 900);
	line(360,ystop + 1200,480,ystop + 1200);
	image(stop,360,ystop + 1200);
	line(20,ystop + 1500,180,ystop + 1500);
	image(stop,180,ystop + 1500);
	
	//arrivo
	stroke(0,255,0,200);
	strokeWeight(20);
	line(175,y+2300,375,y+2300);
	// After scrolling past -2300, y jumps to 2300 and scrolling carries on from there.
	if (y<-2300) {
		y=2300;
	}
	image(vaporetto,x,vaporettoy);
	image(iuav,100,y+2200);

	//canaleeeeee
	canale.disableStyle();
	noFill();
	noStroke();
	shape(canale, 15, y, 500, 3000);
	imageMode(CORNERS);
	image(start,76,y+110);
	//muovo veramente i punti
	y = y - 0.2f;
	ystop = ystop - 0.2f;
	//devo andare avanti col vaporetto anche quando non uso le freccie
	//comandi freccie
	if ((keyPressed == true) && (key == CODED)) {
		if (keyCode == DOWN) {
			y = y-0.4f;
			ystop = ystop - 0.4f;
		}
		if (keyCode == LEFT) {
			x = x - 1;
		}
		if (keyCode == RIGHT) {
			x = x + 1;
		}
	}	
	//faccio scontrare la prua colli stop su canale 
	xprua = x;
	// Each hit box is 60 px wide in x and ±30 px around its stop line, so stop 1 registers while
	// ystop is between 140 and 200.
	if ((xprua > 160) && (xprua < 220) && (yprua > ystop - 30) && (yprua < ystop + 30)) {
		stop1 = true;
		}
	if ((xprua > 260) && (xprua < 320) && (yprua > ystop + 265) && (yprua < ystop + 325)) {
		stop2 = true;
		}	
	if ((xprua > 260) && (xprua < 320) && (yprua > ystop + 560) && (yprua < ystop + 620)) {
		stop3 = true;
		}	
	if ((xprua > 230) && (xprua < 290) && (yprua > ystop + 870) && (yprua < ystop + 930)) {
		stop4 = true;
	}
	if ((xprua > 330) && (xprua < 390) && (yprua > ystop + 1170) && (yprua < ystop + 1230)) {
		stop5 = true;
		}
	if ((xprua > 150) && (xprua < 210) && (yprua > ystop + 1470) && (yprua < ystop + 1530)) {
		stop6 = true;
		}	

	//immagine sale quando si raggiunge lo stop
	if (stop1) {
		image(caffe,0,ystop -80);
		}
	if (stop2) {
		image(giornale,320,ystop+195);
		}	
	if (stop3) {
		image(posta,360,ystop+490);
		}	
	if (stop4) {
		image(spesa,0,ystop+800);
		}	
	if (stop5) {
		image(pennarelli,360,ystop+1100);
		}		
	if (stop6) {
		image(banca,0,ystop+1400);
		}
	
	// cronometro
	stroke(0);
	strokeWeight(1);
	fill(255,200);
	rect(408,506,72,182);
	strokeWeight(1);
	fill(255,0,0);
	rect(418,600,52,60);
	// The start line (y+330) is above the bow once y < -160, and until then partenza is reset
	// every frame, so time counts from the crossing.
	if (yprua > y + 330) {
		int second = (millis() - partenza) / 1000;
  		noStroke();
  		fill(255);
  		// One pixel per second, so the 60 px red box is full at 60 seconds.
  		rect(419,601,51,second);
  		//quando il tempo è finito
  		if (second > 59) {
			y = 0;
			background(0);
			over = loadImage("over.png");
			image(over,0,0);
			stop();
			}
		} else {
		partenza = millis();
		}
}

static public void main(String[] args) {
	// Launches the sketch by class name on a white background.
	PApplet.main(new String[] {"--bgcolor=#FFFFFF", "progetto_finale1"});
		}
}
