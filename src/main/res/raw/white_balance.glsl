// White balance: temperature shifts red against blue, tint shifts green against magenta.
precision mediump float;

varying vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
// -1.6 (cool) .. 0.3 (warm), neutral 0
uniform float temperature;
// -1.5 (green) .. 1.5 (magenta), neutral 0
uniform float tint;

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 rgb = color.rgb;

    rgb.r *= 1.0 + 0.2 * temperature;
    rgb.b *= 1.0 - 0.2 * temperature;
    rgb.g *= 1.0 - 0.2 * tint;

    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
